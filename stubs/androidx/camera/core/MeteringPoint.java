// Stand-in for CameraX's MeteringPoint (androidx.camera is not served here).
package androidx.camera.core;

/**
 * A point to focus on; a still picture needs none, so it holds no position.
 */
public final class MeteringPoint {
    MeteringPoint() {
    }
}
