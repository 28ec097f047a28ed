// Stand-in for CameraX's UseCase (androidx.camera is not served here).
package androidx.camera.core;

import android.graphics.Bitmap;

/**
 * What a bound camera feeds: Preview and ImageAnalysis.
 */
public abstract class UseCase {
    /**
     * Called by the bound camera on the main thread with what the lens sees, once per frame.
     */
    public abstract void onFrame(Bitmap picture);
}
