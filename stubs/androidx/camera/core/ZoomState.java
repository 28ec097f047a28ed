// Stand-in for CameraX's ZoomState (androidx.camera is not served here).
package androidx.camera.core;

/**
 * A zoom level, 0 (widest) to 1 (closest).
 */
public final class ZoomState {
    private final float linearZoom;

    ZoomState(float linearZoom) {
        this.linearZoom = linearZoom;
    }

    public float getLinearZoom() {
        return linearZoom;
    }
}
