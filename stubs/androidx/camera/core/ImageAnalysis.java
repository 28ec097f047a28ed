// Stand-in for CameraX's ImageAnalysis (androidx.camera is not served here).
package androidx.camera.core;

import android.graphics.Bitmap;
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
        ImageProxy frame = new ImageProxy(new RgbaImage(picture), () -> frameOpen = false);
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
