/*
 * Checks the sidebar by clicking its rows by position. Rows 2 to 6 open favorites, history, my QR,
 * code types and settings, and back from each returns to the camera. Row 0 brings the camera back
 * from another screen, row 1 starts an image picker, and row 7 shares a store link. Back on the
 * camera finishes the activity.
 */
package com.qr.barcode.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.qr.barcode.scanner.ui.camera.CameraFragment;
import com.qr.barcode.scanner.ui.create_code.FragmentTypeCodes;
import com.qr.barcode.scanner.ui.create_code.fragments.qr_codes.FragmentCreateMyQr;
import com.qr.barcode.scanner.ui.favorite.FavoriteFragment;
import com.qr.barcode.scanner.ui.history.HistoryFragment;
import com.qr.barcode.scanner.ui.setting.SettingFragment;

import org.junit.Test;

/** Every sidebar item opens its screen; back returns to the camera, and from the camera closes the app. */
public class SidebarTest extends AppTest {

    @Test
    public void sidebarItemsOpenTheirScreensAndBackLeadsToCameraThenOut() {
        // The order matches sidebar rows 2 to 6, hence the click on i + 2.
        Class<?>[] screens = {FavoriteFragment.class, HistoryFragment.class, FragmentCreateMyQr.class,
                FragmentTypeCodes.class, SettingFragment.class};
        for (int i = 0; i < screens.length; i++) {
            click(i + 2);
            assertTrue(screens[i].isInstance(activeFragment()));
            activity.onBackPressed();
            idle();
            assertTrue(activeFragment() instanceof CameraFragment);
        }
        // Row 3 opens history, and row 0 brings the camera back from there.
        click(3);
        click(0);
        assertTrue(activeFragment() instanceof CameraFragment);

        click(1);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Row 1 asks for any image type with ACTION_GET_CONTENT.
        assertEquals("image/*", pick.getType());
        click(7);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Row 7 shares text that ends with the app's store listing link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(" https://play.google.com/store/apps/details?id=com.qr.barcode.scanner"));

        assertFalse(activity.isFinishing());
        // Back with the camera on top finishes the activity, checked here without an idle.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private void click(int position) {
        // The sidebar is the drawer layout's second child, looked up again on each call.
        RecyclerView sidebar = (RecyclerView) ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).getChildAt(1);
        sidebar.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }
}
