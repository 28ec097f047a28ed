// Stand-in for CameraX's ProcessCameraProvider (androidx.camera is not served here): the device.
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfoUnavailableException;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A device with a back and a front lens, both seeing the picture given to setLensPicture. While
 * use cases are bound, every 100 ms on the main looper and while their lifecycle is at least
 * started, it shows them that picture as a frame.
 */
public final class ProcessCameraProvider {
    private static final long FRAME_INTERVAL_MS = 100;
    private static Bitmap lensPicture;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<UseCase> boundUseCases = new ArrayList<>();
    private LifecycleOwner lifecycleOwner;
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            Bitmap picture = lensPicture;
            if (picture != null && lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                for (UseCase useCase : boundUseCases) {
                    useCase.onFrame(picture);
                }
            }
            handler.postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    /**
     * Sets what the lenses see from the next frame on; null sees nothing, so no frames come.
     */
    public static void setLensPicture(Bitmap picture) {
        lensPicture = picture;
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        future.set(new ProcessCameraProvider());
        return future;
    }

    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        this.lifecycleOwner = lifecycleOwner;
        Collections.addAll(boundUseCases, useCases);
        handler.removeCallbacks(frame);
        handler.postDelayed(frame, FRAME_INTERVAL_MS);
        return new Camera(cameraSelector.getLensFacing());
    }

    public void unbindAll() {
        boundUseCases.clear();
        handler.removeCallbacks(frame);
    }

    /**
     * The device has both lenses.
     */
    public boolean hasCamera(CameraSelector cameraSelector) throws CameraInfoUnavailableException {
        return true;
    }
}
