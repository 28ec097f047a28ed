// Stand-in for CameraX's ImageProxy (androidx.camera is not served here).
package androidx.camera.core;

import android.media.Image;

/**
 * One analysis frame; closing it lets the next frame through.
 */
public final class ImageProxy {
    private final Image image;
    private final Runnable onClose;

    ImageProxy(Image image, Runnable onClose) {
        this.image = image;
        this.onClose = onClose;
    }

    public Image getImage() {
        return image;
    }

    public void close() {
        image.close();
        onClose.run();
    }
}
