// Stand-in for CameraX's PreviewView (androidx.camera is not served here).
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import androidx.camera.core.Preview;

/**
 * Shows the lens's latest picture scaled to fill the view, centred and cropped; black before the
 * first frame.
 */
public class PreviewView extends View {
    private Bitmap picture;

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public Preview.SurfaceProvider getPreviewSurfaceProvider() {
        // Unlike CameraX, where the provider answers each SurfaceRequest with a Surface, this one
        // is handed each frame's bitmap and redraws only when a different bitmap object arrives.
        return picture -> {
            if (picture != this.picture) {
                this.picture = picture;
                invalidate();
            }
        };
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (picture == null) {
            return;
        }
        float scale = Math.max((float) getWidth() / picture.getWidth(), (float) getHeight() / picture.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - picture.getWidth() * scale) / 2, (getHeight() - picture.getHeight() * scale) / 2);
        canvas.drawBitmap(picture, matrix, null);
    }
}
