// Stand-in for CameraX's Preview (androidx.camera is not served here).
package androidx.camera.core;

import android.graphics.Bitmap;

/**
 * Passes each frame's picture to its surface provider.
 */
public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    @Override
    public void onFrame(Bitmap picture) {
        if (surfaceProvider != null) {
            surfaceProvider.show(picture);
        }
    }

    /**
     * Shows the pictures of the lens, e.g. a PreviewView.
     */
    public interface SurfaceProvider {
        void show(Bitmap picture);
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
