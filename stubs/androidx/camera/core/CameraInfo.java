// Stand-in for CameraX's CameraInfo (androidx.camera is not served here).
package androidx.camera.core;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * The lens's states, which CameraControl changes. Torch state 0 is off, 1 is on.
 */
public final class CameraInfo {
    private final boolean flashUnit;
    final MutableLiveData<Integer> torchState = new MutableLiveData<>(0);
    final MutableLiveData<ZoomState> zoomState = new MutableLiveData<>(new ZoomState(0f));

    CameraInfo(boolean flashUnit) {
        this.flashUnit = flashUnit;
    }

    public boolean hasFlashUnit() {
        return flashUnit;
    }

    public LiveData<Integer> getTorchState() {
        return torchState;
    }

    public LiveData<ZoomState> getZoomState() {
        return zoomState;
    }
}
