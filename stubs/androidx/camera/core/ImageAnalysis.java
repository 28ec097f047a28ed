// Stand-in for CameraX's ImageAnalysis (androidx.camera is not served here).
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Size;

import java.util.concurrent.Executor;

/**
 * Hands each frame, an RGBA_8888 image of the lens picture, to the analyzer on its executor. Like
 * CameraX it keeps only the latest: no frame is given while the previous one is not closed.
 */
public final class ImageAnalysis extends UseCase {
    private Executor executor;
    private Analyzer analyzer;
    private volatile boolean frameOpen;

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public void clearAnalyzer() {
        analyzer = null;
    }

    @Override
    public void onFrame(Bitmap picture) {
        Analyzer analyzer = this.analyzer;
        if (analyzer == null || frameOpen) {
            return;
        }
        frameOpen = true;
        // As on a phone, the sensor sits a quarter turn from the display: a frame is the picture
        // turned a quarter counter-clockwise, which the app turns back when it crops a code.
        Matrix sensor = new Matrix();
        sensor.postRotate(-90);
        Bitmap turned = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), sensor, true);
        ImageProxy frame = new ImageProxy(new RgbaImage(turned), () -> frameOpen = false);
        executor.execute(() -> analyzer.analyze(frame));
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        /**
         * The lens has one resolution, the picture's own, which every frame gets.
         */
        public Builder setTargetResolution(Size resolution) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
