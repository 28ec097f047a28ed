/*
 * Checks the favorites screen through its adapter and the catalog repository. Codes are stored and
 * starred with rising timestamps, the sidebar opens the list, and each drag, swipe, undo, unstar
 * and clear-all is read back from both the adapter's items and the catalog's favorite list. The
 * catalog keeps favorites in the reverse of the shown order: after the first move the adapter
 * holds "bca" and the catalog "acb". The second test replays a drag as single-row moves, then
 * reopens the screen to prove the stored order is what comes back.
 */
package com.qr.barcode.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.qr.barcode.scanner.adapters.FavoriteAdapter;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.repositories.CatalogRepository;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** The favorites screen, and the rule that a drag's order is stored. */
public class FavoritesTest extends ListTest {

    /** Stars the codes in this order, so the list shows them newest first. */
    private CatalogRepository favorites(String... values) {
        CatalogRepository catalog = activity.getCatalogRepository();
        for (int i = 0; i < values.length; i++) {
            // Timestamps are 1000, 2000 and 3000 ms for three values, so the last value given is
            // the newest and sits at the top of the list.
            CodeModel code = code(values[i], BarcodeFormat.QR_CODE, 1000L * (i + 1));
            catalog.addHistoryItem(code);
            catalog.changeFavoriteState(code);
        }
        return catalog;
    }

    /**
     * Joins the values in list order, so a whole order can be compared as one string such as
     * "cba".
     */
    private static String values(List<CodeModel> codes) {
        StringBuilder text = new StringBuilder();
        for (CodeModel code : codes) text.append(code.getValue());
        return text.toString();
    }

    @Test
    public void reordersDeletesWithUndoUnfavoritesAndClears() {
        CatalogRepository catalog = favorites("a", "b", "c");
        RecyclerView list = open(2);
        FavoriteAdapter adapter = (FavoriteAdapter) list.getAdapter();
        assertEquals(activity.getString(R.string.favorites), ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("c", ((TextView) row(list, 0).findViewById(R.id.data)).getText().toString());
        assertEquals("cba", values(adapter.getItems()));

        // Moving row 0 to row 1 turns the shown "cba" into "bca", and the catalog holds the
        // reverse.
        adapter.onItemMove(0, 1);
        assertEquals("acb", values(catalog.getFavoriteItems()));

        // The swipe takes b out of the adapter at once; undo on the snackbar puts it back at the
        // top, and the stored order is unchanged.
        adapter.onItemDismiss(0);
        idle();
        assertEquals("ca", values(adapter.getItems()));
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        idle();
        assertEquals("bca", values(adapter.getItems()));
        assertEquals("acb", values(catalog.getFavoriteItems()));

        // Row 2 is a. Popup item 5 unstars it, which drops it from favorites while its history
        // entry stays; history index 0 is a because it was stored first.
        row(list, 2).findViewById(R.id.button2).performClick();
        clickPopupItem(5);
        assertEquals("bc", values(adapter.getItems()));
        assertEquals("cb", values(catalog.getFavoriteItems()));
        assertFalse(catalog.getHistoryItems().get(0).isFavorite());

        // Overflow item 0 only asks for confirmation. After the positive button, all favorites are
        // gone, the history entries are unstarred and the empty layout shows.
        clickOverflow();
        clickPopupItem(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(catalog.getFavoriteItems().isEmpty());
        assertFalse(catalog.getHistoryItems().get(1).isFavorite());
        assertEquals(View.VISIBLE, activeFragment().requireView().findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void dragStepsKeepTheirOrderWhenTheListIsShownAgain() {
        CatalogRepository catalog = favorites("a", "b", "c", "d");
        FavoriteAdapter adapter = (FavoriteAdapter) open(2).getAdapter();
        // d dragged from the top to the bottom, one row a step, then a dragged up two rows
        adapter.onItemMove(0, 1);
        adapter.onItemMove(1, 2);
        adapter.onItemMove(2, 3);
        adapter.onItemMove(2, 1);
        adapter.onItemMove(1, 0);
        // Traced from "dcba": cdba, cbda, cbad, cabd, acbd. The catalog holds the reverse, dbca.
        assertEquals("acbd", values(adapter.getItems()));
        assertEquals("dbca", values(catalog.getFavoriteItems()));
        // Opening history and then favorites again rebuilds the list, so seeing the same order
        // proves the moves were stored and not only shown.
        open(3);
        assertEquals("acbd", values(((FavoriteAdapter) open(2).getAdapter()).getItems()));
    }
}
