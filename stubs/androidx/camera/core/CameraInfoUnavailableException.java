// Stand-in for CameraX's CameraInfoUnavailableException (androidx.camera is not served here).
package androidx.camera.core;

/**
 * Thrown when a camera's information cannot be read.
 */
public class CameraInfoUnavailableException extends Exception {
}
