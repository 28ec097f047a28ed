// Stand-in for CameraX's FocusMeteringResult (androidx.camera is not served here).
package androidx.camera.core;

/**
 * The outcome of a focus request; nothing reads it.
 */
public final class FocusMeteringResult {
    FocusMeteringResult() {
    }
}
