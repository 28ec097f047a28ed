// Stand-in for CameraX's Camera (androidx.camera is not served here).
package androidx.camera.core;

/**
 * One bound lens. Only the back lens has a flash unit.
 */
public final class Camera {
    private final CameraInfo cameraInfo;
    private final CameraControl cameraControl;

    public Camera(int lensFacing) {
        cameraInfo = new CameraInfo(lensFacing == CameraSelector.LENS_FACING_BACK);
        cameraControl = new CameraControl(cameraInfo);
    }

    public CameraControl getCameraControl() {
        return cameraControl;
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }
}
