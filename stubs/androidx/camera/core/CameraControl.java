// Stand-in for CameraX's CameraControl (androidx.camera is not served here).
package androidx.camera.core;

import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Changes the lens's states at once, on the calling (main) thread; every future is already done.
 */
public final class CameraControl {
    private final CameraInfo cameraInfo;

    CameraControl(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    /**
     * A lens without a flash unit keeps its torch off.
     */
    public ListenableFuture<Void> enableTorch(boolean torch) {
        if (cameraInfo.hasFlashUnit()) {
            cameraInfo.torchState.setValue(torch ? 1 : 0);
        }
        return done(null);
    }

    public ListenableFuture<Void> setLinearZoom(float linearZoom) {
        cameraInfo.zoomState.setValue(new ZoomState(linearZoom));
        return done(null);
    }

    /**
     * The lens sees a still picture, so focusing changes nothing and always succeeds.
     */
    public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
        return done(new FocusMeteringResult());
    }

    private static <T> ListenableFuture<T> done(T value) {
        ResolvableFuture<T> future = ResolvableFuture.create();
        future.set(value);
        return future;
    }
}
