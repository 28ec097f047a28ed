/*
 * Checks that settings toggled on the settings screen are stored in the default shared preferences
 * and take effect elsewhere: touch focus on the camera preview, and the search country on the
 * result screen's search button. It also checks the rating dialog. Five stars start the store
 * listing and four start nothing; both close the dialog and hide its full-screen frame.
 */
package com.qr.barcode.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.ui.camera.CameraFragment;
import com.qr.barcode.scanner.ui.rating.RatingDialog;
import com.qr.barcode.scanner.ui.result.ResultFragment;
import com.qr.barcode.scanner.ui.setting.SettingFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.TreeMap;

/** The settings and what they change on the result and camera screens; the rating dialog. */
@Config(qualifiers = "w411dp-h891dp")
public class SettingsAndRatingTest extends AppTest {

    /**
     * Clicks item i and runs pending main-thread work, so the click's effects are visible to the
     * next check.
     */
    private static void tap(RecyclerView list, int i) {
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        idle();
    }

    /** Waits for the camera screen to bind its lens, then tells whether its preview takes touches. */
    private boolean previewTouchable() {
        View camera = activeFragment().getView();
        // waitFor polls until the rotate button has a click listener, and only then is the
        // preview's touch listener read.
        assertTrue(waitFor(() -> camera.findViewById(R.id.rotate_camera).hasOnClickListeners()));
        return shadowOf(camera.<View>findViewById(R.id.preview_view)).getOnTouchListener() != null;
    }

    @Test
    public void settingsPersistAndChangeSearchAndTouchFocus() {
        // Touch focus is on before any setting changes.
        assertTrue(previewTouchable());
        // Sidebar row 6 opens the settings screen.
        tap(activity.findViewById(R.id.recycler_view), 6);
        RecyclerView list = ((SettingFragment) activeFragment()).getListView();
        // Rows 0, 1, 2, 4, 5 and 6 are tapped while row 3 is left alone. The list dialog handled
        // next is the one shown last by these taps.
        for (int i : new int[]{0, 1, 2, 4, 5, 6}) {
            tap(list, i);
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        idle();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // The preferences, sorted by key, must show the toggled values and .de from the dialog's
        // item 2. touch_focus=false goes with the preview losing its touch listener below.
        assertEquals("{auto_open_weblinks=true, beep=false, copy_to_clipboard=true, invers_scan=true, "
                + "search_country=.de, touch_focus=false, use_auto_focus=false}", new TreeMap<>(preferences.getAll()).toString());

        activity.onBackPressed();
        idle();
        assertTrue(activeFragment() instanceof CameraFragment);
        // Back on the camera, the preview no longer takes touches.
        assertFalse(previewTouchable());

        CodeModel model = new CodeModel(activity, BarcodeFormat.QR_CODE, "espresso", 1_700_000_000_000L);
        activity.getCatalogRepository().addHistoryItem(model);
        ResultFragment result = activity.getNavigationAdapter().openResultFragment(model);
        idle();
        tap(result.getView().findViewById(R.id.recycler_view), 0);
        // The first result button searches on the .de domain chosen in settings.
        assertEquals("https://www.google.de/search?q=espresso", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void fiveStarsOpenTheStoreListingAndFewerClose() {
        // Four stars, then five, each on a newly opened dialog.
        for (int stars : new int[]{4, 5}) {
            activity.getNavigationAdapter().openRatingDialog(activity);
            idle();
            RatingDialog dialog = (RatingDialog) activeFragment();
            // The dialog is hosted in the full-screen frame, which is visible while the dialog is
            // open.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.frame_layout_full).getVisibility());
            ((RatingBar) dialog.getView().findViewById(R.id.rating)).setRating(stars);
            dialog.getView().findViewById(R.id.buttonOk).performClick();
            idle();
            // Null here when the tap started no activity.
            Intent store = shadowOf(activity).getNextStartedActivity();
            if (stars == 5) {
                assertEquals(Intent.ACTION_VIEW, store.getAction());
                assertEquals("https://play.google.com/store/apps/details?id=com.qr.barcode.scanner", store.getDataString());
            } else {
                assertNull(store);
            }
            // Either rating closes the dialog and hides the frame again.
            assertFalse(dialog.isAdded());
            assertEquals(View.GONE, activity.findViewById(R.id.frame_layout_full).getVisibility());
        }
    }
}
