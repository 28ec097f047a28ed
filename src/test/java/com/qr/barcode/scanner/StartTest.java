/*
 * Checks the first screen the app shows once AppTest has started it: the camera fragment is
 * active, the sidebar list holds eight rows, and the banner layout holds exactly one AdView.
 */
package com.qr.barcode.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.qr.barcode.scanner.ui.camera.CameraFragment;

import org.junit.Test;

/** The app opens on the camera screen with its sidebar and the banner slot filled. */
public class StartTest extends AppTest {

    @Test
    public void opensOnCameraWithSidebarAndBanner() {
        assertTrue(activeFragment() instanceof CameraFragment);
        RecyclerView sidebar = activity.findViewById(R.id.recycler_view);
        // Eight is the number of rows the sidebar adapter reports, so adding or removing a sidebar
        // entry changes this count.
        assertEquals(8, sidebar.getAdapter().getItemCount());
        LinearLayout banner = activity.findViewById(R.id.banner_layout);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }
}
