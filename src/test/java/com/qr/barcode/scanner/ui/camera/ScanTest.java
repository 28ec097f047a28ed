/*
 * Drives the camera screen under Robolectric: each test sets what the lens sees with
 * ProcessCameraProvider.setLensPicture, or answers an image request, and then advances the main
 * looper. It checks the result screen, history, beep, clipboard, torch and zoom controls, gallery
 * picks, the review prompt and the three-frame acceptance rule. The helpers at the end follow one
 * pattern, acting on a view or intent and then idling the looper so that posted work runs. The
 * private fields camera and soundPool are read by reflection, so renaming them breaks these tests.
 */
package com.qr.barcode.scanner.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.camera.core.Camera;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.google.zxing.BarcodeFormat;
import com.qr.barcode.scanner.AppTest;
import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.ui.result.ResultFragment;
import com.qr.barcode.scanner.utils.RatingUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** Scanning with the camera or an image, the camera controls and the in-app review, then the scan rules. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest extends AppTest {

    @Test
    public void cameraScanBeepsOpensCroppedResultAndStoresIt() throws Exception {
        CameraFragment camera = (CameraFragment) activeFragment();
        // The picture is 400 by 400 pixels, which sets the upper bound for the cropped bitmap
        // checked below.
        ProcessCameraProvider.setLensPicture(codePicture("hello camera", BarcodeFormat.QR_CODE, 400, 400));
        assertTrue(waitFor(() -> activeFragment() instanceof ResultFragment));
        assertEquals("hello camera", text(R.id.result_text));
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.bitmap)).getDrawable()).getBitmap();
        // A bitmap smaller than 400 pixels on both sides shows that the result holds a crop around
        // the code rather than the whole frame.
        assertTrue(shown.getWidth() < 400 && shown.getHeight() < 400);
        List<CodeModel> history = activity.getCatalogRepository().getHistoryItems();
        assertEquals(1, history.size());
        assertEquals("hello camera", history.get(0).getValue());
        // No preference is set in this test, so it expects beeping to be on by default.
        assertTrue(beeped(camera));
    }

    @Test
    public void cameraControlsAndPauseWhileDrawerMoves() throws Exception {
        CameraFragment fragment = (CameraFragment) activeFragment();
        // The bound Camera is read from the private field camera so that its states can be checked
        // and so it can be compared after the lens switch.
        Camera back = (Camera) field(fragment, "camera");
        ImageView flash = activity.findViewById(R.id.switch_flash);
        SeekBar bar = activity.findViewById(R.id.seek_bar);
        assertEquals(View.VISIBLE, flash.getVisibility());
        flash.performClick();
        // As CameraInfo defines it, torch state 1 is on and 0 is off; the first click turns the
        // torch on and the second turns it off.
        assertEquals(1, (int) back.getCameraInfo().getTorchState().getValue());
        flash.performClick();
        assertEquals(0, (int) back.getCameraInfo().getTorchState().getValue());

        // Holding zoom plus for 450 ms of looper time is expected to raise linear zoom only
        // slightly, to between 0.03 and 0.08.
        hold(R.id.zoom_plus, 450);
        float zoom = zoom(back);
        assertTrue(zoom > 0.03f && zoom < 0.08f);
        // The seek bar mirrors linear zoom times 100, within 1: for example, zoom 0.05 gives
        // progress 5.
        assertEquals(zoom * 100, bar.getProgress(), 1);
        // A tap at the bar's middle (down, then up, at half its width) is expected to set zoom to
        // about 0.5.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f);
        assertEquals(0.5f, zoom(back), 0.03f);
        hold(R.id.zoom_minus, 250);
        assertTrue(zoom(back) < 0.49f);

        // Touch focus is on by default, so the preview is expected to consume the touch; the
        // settings test expects false once it is off.
        assertTrue(touch(activity.findViewById(R.id.preview_view), MotionEvent.ACTION_DOWN, 10));
        activity.findViewById(R.id.rotate_camera).performClick();
        // A switch binds a new Camera object, and since Camera gives only the back lens a flash
        // unit, the flash button hides and zoom starts again at 0.
        assertNotSame(back, field(fragment, "camera"));
        assertEquals(View.GONE, flash.getVisibility());
        assertEquals(0, bar.getProgress());

        // Robolectric draws no animation frames, so the drawer is moved without one.
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        ProcessCameraProvider.setLensPicture(codePicture("behind the drawer", BarcodeFormat.QR_CODE, 400, 400));
        // While the drawer is open a new code must not open a result, and closing the drawer must
        // let it through.
        assertFalse(waitFor(() -> activeFragment() instanceof ResultFragment));
        drawer.closeDrawer(GravityCompat.START, false);
        assertTrue(waitFor(() -> activeFragment() instanceof ResultFragment));
    }

    /** The scan line's blinking, started again by each lens switch, ends with the camera screen. */
    @Test
    public void leavingTheCameraScreenLeavesNoLoopRunning() {
        // The test waits until the rotate button has a click listener before it clicks the button.
        assertTrue(waitFor(() -> activity.findViewById(R.id.rotate_camera).hasOnClickListeners()));
        activity.findViewById(R.id.rotate_camera).performClick();
        activity.getNavigationAdapter().openHistoryFragment();
        // Two seconds of looper time let any repeating task run; afterwards a next task time of
        // zero means nothing is left queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    @Config(shadows = DeviceGallery.class)
    public void scanImageFromGalleryButtonAndSidebar() throws Exception {
        // The gallery button must start an ACTION_GET_CONTENT request, which pick answers.
        activity.findViewById(R.id.open_gallery).performClick();
        pick(codePicture("from gallery", BarcodeFormat.QR_CODE, 300, 300));
        assertTrue(waitFor(() -> activeFragment() instanceof ResultFragment));
        assertEquals("from gallery", text(R.id.result_text));

        // Sidebar position 1 is expected to start the same image request as the gallery button.
        clickSidebar(1);
        pick(codePicture("from sidebar", BarcodeFormat.QR_CODE, 300, 300));
        assertTrue(waitFor(() -> activeFragment() instanceof ResultFragment && "from sidebar".equals(text(R.id.result_text))));
        // Both scans are stored, so history holds two items.
        assertEquals(2, activity.getCatalogRepository().getHistoryItems().size());

        clickSidebar(1);
        // An all-white picture holds no code, so the test expects a "Barcode not found" toast and
        // the camera screen to stay.
        Bitmap blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        pick(blank);
        assertTrue(waitFor(() -> "Barcode not found".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(activeFragment() instanceof CameraFragment);
        activity.findViewById(R.id.open_gallery).performClick();
        pick(blank);
        // The blank pick made from the gallery button must show a second toast.
        assertTrue(waitFor(() -> ShadowToast.shownToastCount() == 2));
    }

    @Test
    public void leavingAScanResultAsksForAReviewUntilRated() throws Exception {
        int[] asked = {0};
        // The static reviewManager is replaced by a FakeReviewManager that counts requests before
        // any scan happens.
        CameraFragment.reviewManager = new FakeReviewManager(activity) {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                asked[0]++;
                return super.requestReviewFlow();
            }
        };
        ProcessCameraProvider.setLensPicture(codePicture("rate me", BarcodeFormat.QR_CODE, 400, 400));
        // The second round must leave the count at 1, because the first round already marks the
        // app as rated.
        for (int round = 0; round < 2; round++) {
            assertTrue(waitFor(() -> activeFragment() instanceof ResultFragment));
            activity.onBackPressed();
            idle();
            assertEquals(1, asked[0]);
            assertTrue(RatingUtil.isAlreadyRating(activity));
        }
    }

    /** Rule: a value counts once it is read in 3 frames; of the codes accepted together only one opens a result. */
    @Test
    public void aCodeIsAcceptedOnItsThirdFrameAndOpensOneResult() throws Exception {
        // A 900 by 400 white canvas holds two 400-pixel codes with a 100-pixel gap between them,
        // so one frame can read both.
        Bitmap two = Bitmap.createBitmap(900, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(two);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(codePicture("left", BarcodeFormat.QR_CODE, 400, 400), 0, 0, null);
        canvas.drawBitmap(codePicture("right", BarcodeFormat.QR_CODE, 400, 400), 500, 0, null);
        ProcessCameraProvider.setLensPicture(two);
        frame();
        frame();
        assertTrue(activeFragment() instanceof CameraFragment);
        // Two frames are not enough; the third frame reads each value a third time and must open a
        // result.
        frame();
        assertTrue(activeFragment() instanceof ResultFragment);
        // A single back-stack entry and a single history item show that only one of the two
        // accepted codes was acted on.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(1, activity.getCatalogRepository().getHistoryItems().size());
    }

    /** Rule: beep off is silent, copy-to-clipboard copies, auto-open opens the link, touch focus off ignores touches. */
    @Test
    public void settingsChangeWhatAScanDoes() throws Exception {
        // commit writes the settings synchronously, before the camera screen is built again and
        // reads them.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean(activity.getString(R.string.key_beep), false)
                .putBoolean(activity.getString(R.string.key_copy_to_clipboard), true)
                .putBoolean(activity.getString(R.string.key_auto_open_weblinks), true)
                .putBoolean(activity.getString(R.string.key_touch_focus), false)
                .commit();
        // Visiting sidebar row 3 and going back gives a new camera fragment, which the test then
        // expects to follow the stored settings.
        clickSidebar(3);
        activity.onBackPressed();
        idle();
        // The fragment is fetched after going back, because beeped must inspect the instance that
        // does the scan.
        CameraFragment camera = (CameraFragment) activeFragment();
        assertFalse(touch(activity.findViewById(R.id.preview_view), MotionEvent.ACTION_DOWN, 10));
        String url = "https://example.com/scanned";
        ProcessCameraProvider.setLensPicture(codePicture(url, BarcodeFormat.QR_CODE, 400, 400));
        assertTrue(waitFor(() -> activeFragment() instanceof ResultFragment));
        assertFalse(beeped(camera));
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // With auto-open on, the next started activity must be ACTION_VIEW on the scanned URL.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(url), opened.getData());
    }

    /** Robolectric's MediaStore answers every uri with a blank picture; a device reads the picked file. */
    @Implements(MediaStore.Images.Media.class)
    public static class DeviceGallery {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // Decodes the bytes that pick registered for the uri, so the app receives the drawn
            // code rather than a blank picture.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void clickSidebar(int position) {
        // The sidebar is taken as the drawer layout's second child, not by its id.
        RecyclerView sidebar = (RecyclerView) ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).getChildAt(1);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which would
        // end here in a NullPointerException.
        sidebar.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Gives the picture back as the image picked for the pending "image/*" request. */
    private void pick(Bitmap picture) {
        // Takes the next pending activity-for-result and fails unless it is an image request
        // (ACTION_GET_CONTENT).
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        // nanoTime gives each pick its own uri, so a second pick does not reuse the stream
        // registered for the first.
        Uri uri = Uri.parse("content://media/picked/" + System.nanoTime());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value, so the code's pixels reach the decoder
        // unchanged.
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // The uri is delivered as the result's data with RESULT_OK, the way a gallery app answers.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** One camera frame: the next frame tick, then its detection result on the main looper. */
    private static void frame() throws InterruptedException {
        // Advancing 100 ms lets the next frame tick run, and detection may finish off the main
        // thread, so the loop sleeps up to 500 times 10 ms until the looper has work queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        idle();
    }

    private static boolean touch(View view, int action, float x) {
        // Down time and event time are 0 and y is fixed at 10; the return value tells whether the
        // view consumed the touch.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
    }

    private void hold(int button, long millis) {
        View view = activity.findViewById(button);
        touch(view, MotionEvent.ACTION_DOWN, 1);
        // The hold is measured in main-looper time between down and up; the 500 ms after release
        // let any follow-up work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        touch(view, MotionEvent.ACTION_UP, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static float zoom(Camera camera) {
        return camera.getCameraInfo().getZoomState().getValue().getLinearZoom();
    }

    private static boolean beeped(CameraFragment camera) throws Exception {
        // Checks whether the fragment's SoundPool played the beep resource.
        return shadowOf((SoundPool) field(camera, "soundPool")).wasResourcePlayed(R.raw.zxing_beep);
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so the field must be declared
        // there and not in a superclass.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
