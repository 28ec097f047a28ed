package com.qr.barcode.scanner;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.qr.barcode.scanner.models.code.CodeModel;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Base of the history, favorites and export tests: stored codes, sidebar screens, popup items. */
public abstract class ListTest extends AppTest {

    private RecyclerView sidebar;

    @Before
    public void findSidebar() {
        sidebar = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.drawer_layout)).getChildAt(1);
    }

    protected CodeModel code(String value, BarcodeFormat format, long timestamp) {
        return new CodeModel(activity, format, value, timestamp);
    }

    /** Clicks a sidebar row (2 favorites, 3 history) and returns the list of the screen opened. */
    protected RecyclerView open(int sidebarRow) {
        sidebar.findViewHolderForAdapterPosition(sidebarRow).itemView.performClick();
        idle();
        return list();
    }

    protected RecyclerView list() {
        return activeFragment().requireView().findViewById(R.id.recycler_view);
    }

    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // lets a layout frame pass, so the rows follow the latest items
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected void clickOverflow() {
        activity.findViewById(R.id.overflowMenu).performClick();
        idle();
    }

    /** Clicks an item of the popup menu shown last. */
    protected static void clickPopupItem(int position) {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        row(content.findViewById(R.id.recycler_view), position).performClick();
        idle();
    }
}
