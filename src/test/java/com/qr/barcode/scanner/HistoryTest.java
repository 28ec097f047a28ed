/*
 * Checks the history screen, whose adapter mixes day headers with code rows. Codes are stored with
 * local times, the sidebar's history row opens the list, and rows, popup items and snackbar
 * actions are driven as a user would drive them. Results are read from the adapter's items or
 * shown rows and from the catalog repository. Its history list keeps insertion order, so index 0
 * is the oldest remaining code. The tests pin four rules: codes group by local calendar day,
 * newest first; a header goes only when its last code goes; and undo restores a code under its own
 * day.
 */
package com.qr.barcode.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.BarcodeFormat;
import com.qr.barcode.scanner.adapters.HistoryAdapter;
import com.qr.barcode.scanner.models.code.CodeListModel;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.models.code.DateModel;
import com.qr.barcode.scanner.repositories.CatalogRepository;
import com.qr.barcode.scanner.ui.create_code.fragments.qr_codes.FragmentCreateText;
import com.qr.barcode.scanner.ui.result.ResultFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;

/** The history screen, and the rule of its day grouping. */
public class HistoryTest extends ListTest {

    /**
     * Builds local-time epoch millis. The month is 1-based here and shifted to Calendar's 0-based
     * month, so at(2024, 3, 5, 10, 0) is 5 March 2024 at 10:00.
     */
    private static long at(int year, int month, int day, int hour, int minute) {
        return new GregorianCalendar(year, month - 1, day, hour, minute).getTimeInMillis();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsByDayOpensStarsDeletesWithUndoAndClears() {
        CatalogRepository catalog = activity.getCatalogRepository();
        catalog.addHistoryItem(code("https://example.com", BarcodeFormat.QR_CODE, at(2024, 3, 4, 12, 0)));
        catalog.addHistoryItem(code("hello", BarcodeFormat.QR_CODE, at(2024, 3, 5, 10, 0)));
        catalog.addHistoryItem(code("4006381333931", BarcodeFormat.EAN_13, at(2024, 3, 5, 11, 0)));
        RecyclerView list = open(3);
        assertEquals(activity.getString(R.string.history), text(activity.getWindow().getDecorView(), R.id.toolbar_title));
        // day header, the newest code first, the older day below
        assertEquals(5, list.getAdapter().getItemCount());
        // Row 0 is the header of 5 March, the newer day. Its text is the long date format of that
        // day's midnight in the device locale.
        assertEquals(android.text.format.DateFormat.getLongDateFormat(activity).format(at(2024, 3, 5, 0, 0)), text(row(list, 0), R.id.text));
        // Rows 1 and 2 are the 5 March codes, 11:00 before 10:00. Row 3 is the 4 March header, so
        // the older code sits at row 4.
        assertEquals("4006381333931", text(row(list, 1), R.id.data));
        assertEquals("hello", text(row(list, 2), R.id.data));
        assertEquals("https://example.com", text(row(list, 4), R.id.data));

        // Button1 of the hello row stars it. History index 1 is hello because it was the second
        // code stored.
        row(list, 2).findViewById(R.id.button1).performClick();
        assertEquals("hello", catalog.getFavoriteItems().get(0).getValue());
        assertTrue(catalog.getHistoryItems().get(1).isFavorite());

        // menu delete, then undo on the snackbar
        row(list, 1).findViewById(R.id.button2).performClick();
        clickPopupItem(0);
        // Only the code row leaves, going from 5 rows to 4, since hello still holds the 5 March
        // header.
        assertEquals(4, list.getAdapter().getItemCount());
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        idle();
        assertEquals("4006381333931", text(row(list, 1), R.id.data));
        // Undo returns the code to row 1, and the catalog still holds all three codes.
        assertEquals(3, catalog.getHistoryItems().size());

        // swipe delete, kept once the snackbar is gone
        ((HistoryAdapter) list.getAdapter()).onItemDismiss(4);
        // Idling 5 seconds lets the snackbar time out, so the swipe is kept. The catalog drops to
        // 2 codes and the list to 3 rows, because the 4 March header leaves with its only code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, catalog.getHistoryItems().size());
        assertEquals(3, list.getAdapter().getItemCount());

        row(list, 1).findViewById(R.id.button2).performClick();
        clickPopupItem(3);
        // Popup item 3 of the EAN row sends its value as plain share text.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("4006381333931", sent.getStringExtra(Intent.EXTRA_TEXT));

        row(list, 2).findViewById(R.id.button2).performClick();
        // Popup item 4 opens the rename dialog. The new name shows as the row's title and is
        // stored on history index 0, which is hello once the oldest code was swiped away.
        clickPopupItem(4);
        ((TextInputLayout) activity.findViewById(R.id.inputLayout)).getEditText().setText("Greeting");
        activity.findViewById(R.id.buttonOk).performClick();
        idle();
        assertEquals("Greeting", text(row(list, 2), R.id.title));
        assertEquals("Greeting", catalog.getHistoryItems().get(0).getName());

        row(list, 2).findViewById(R.id.button2).performClick();
        // Popup item 5 opens the text editor for the code, and back returns to history.
        clickPopupItem(5);
        assertTrue(activeFragment() instanceof FragmentCreateText);
        activity.onBackPressed();
        idle();
        // After returning, the list is looked up again instead of reusing the earlier reference.
        // Tapping a row's card opens the result screen.
        row(list(), 1).findViewById(R.id.cardView).performClick();
        idle();
        assertTrue(activeFragment() instanceof ResultFragment);
        activity.onBackPressed();
        idle();

        clickOverflow();
        clickPopupItem(0);
        // Clear-all takes effect only through the confirm dialog's positive button; then the
        // catalog is empty and the empty layout shows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(catalog.getHistoryItems().isEmpty());
        assertEquals(View.VISIBLE, activeFragment().requireView().findViewById(R.id.empty_layout).getVisibility());
    }

    /** Undo puts a swiped or menu-deleted code back under its own day; no header stands without codes. */
    @Test
    public void undoPutsTheCodeBackUnderItsOwnDay() {
        CatalogRepository catalog = activity.getCatalogRepository();
        catalog.addHistoryItem(code("a", BarcodeFormat.QR_CODE, at(2024, 1, 1, 9, 0)));
        catalog.addHistoryItem(code("b", BarcodeFormat.QR_CODE, at(2024, 1, 2, 9, 0)));
        catalog.addHistoryItem(code("c", BarcodeFormat.QR_CODE, at(2024, 1, 3, 9, 0)));
        RecyclerView list = open(3);
        HistoryAdapter adapter = (HistoryAdapter) list.getAdapter();
        // Index 5 is a, the only code of 1 January, so its header leaves with it; undo rebuilds
        // both.
        adapter.onItemDismiss(5);
        idle();
        assertEquals("3 c 2 b", shown(adapter));
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        idle();
        assertEquals("3 c 2 b 1 a", shown(adapter));

        // Row 3 is b, deleted through popup item 0. The 2 January header goes with it, and undo
        // restores both between c and a.
        row(list, 3).findViewById(R.id.button2).performClick();
        clickPopupItem(0);
        assertEquals("3 c 1 a", shown(adapter));
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        idle();
        assertEquals("3 c 2 b 1 a", shown(adapter));
        assertEquals(3, catalog.getHistoryItems().size());
    }

    /** Each row as the user reads it: a header as its day of month, a code as its value. */
    private static String shown(HistoryAdapter adapter) {
        StringBuilder rows = new StringBuilder();
        for (Object item : adapter.getItems()) {
            Calendar day = Calendar.getInstance();
            // Every row's id is read as epoch millis, but only a header prints its day of month; a
            // code row prints its value.
            day.setTimeInMillis(Long.parseLong(((CodeListModel) item).getId()));
            rows.append(item instanceof DateModel ? day.get(Calendar.DAY_OF_MONTH) : ((CodeModel) item).getValue()).append(' ');
        }
        // trim drops the trailing space, so an empty adapter gives an empty string.
        return rows.toString().trim();
    }

    @Test
    public void groupsByLocalDayNewestFirstAndDropsOnlyTheEmptiedDaysHeader() {
        CatalogRepository catalog = activity.getCatalogRepository();
        // z at 23:30 on 31 December keeps a day of its own, and a at 00:10 joins b on 1 January,
        // so grouping follows the local calendar day.
        catalog.addHistoryItem(code("z", BarcodeFormat.QR_CODE, at(2023, 12, 31, 23, 30)));
        catalog.addHistoryItem(code("a", BarcodeFormat.QR_CODE, at(2024, 1, 1, 0, 10)));
        catalog.addHistoryItem(code("b", BarcodeFormat.QR_CODE, at(2024, 1, 1, 12, 0)));
        catalog.addHistoryItem(code("c", BarcodeFormat.QR_CODE, at(2024, 1, 2, 9, 0)));
        HistoryAdapter adapter = (HistoryAdapter) open(3).getAdapter();
        // Positions: 0 is header 2, 1 is c, 2 is header 1, 3 is b, 4 is a, 5 is header 31, 6 is z.
        assertEquals("2 c 1 b a 31 z", shown(adapter));
        // removing a swiped code: the emptied day loses its header, the next day keeps its own
        adapter.onItemDismiss(3);
        assertEquals("2 c 1 a 31 z", shown(adapter));
        // Index 3 is now a, the last code of 1 January, so that header goes while 31 December
        // keeps its own.
        adapter.onItemDismiss(3);
        assertEquals("2 c 31 z", shown(adapter));
        // Index 3 is now z, and the 31 header goes with it.
        adapter.onItemDismiss(3);
        assertEquals("2 c", shown(adapter));
        // c at index 1 is the last code; once it and its header go, the adapter is empty.
        adapter.onItemDismiss(1);
        assertEquals("", shown(adapter));
    }
}
