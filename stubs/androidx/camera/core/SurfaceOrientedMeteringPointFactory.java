// Stand-in for CameraX's SurfaceOrientedMeteringPointFactory (androidx.camera is not served here).
package androidx.camera.core;

/**
 * Makes focus points for a surface of the given size.
 */
public final class SurfaceOrientedMeteringPointFactory {
    public SurfaceOrientedMeteringPointFactory(float width, float height) {
    }

    public MeteringPoint createPoint(float x, float y) {
        return new MeteringPoint();
    }
}
