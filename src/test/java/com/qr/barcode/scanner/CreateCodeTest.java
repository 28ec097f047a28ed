/*
 * Drives the create screens through the UI of the app that AppTest starts. Each test opens a code
 * type from the sidebar's "Create QR" list, types into the form by view id, taps toolbar and popup
 * items, then checks the created-code screen, the catalog's history and the drawn bitmap, which is
 * read back with ZXing. The helpers share one path: view() and its wrappers search only the active
 * fragment's views, while sidebar lists are found on the activity. Every click or menu action is
 * followed by idle(), so fragment changes, dialogs and popups have settled before the next lookup.
 * PhoneBook answers the contact form's phone query.
 */
package com.qr.barcode.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.WifiParsedResult;
import com.google.zxing.common.HybridBinarizer;
import com.qr.barcode.scanner.models.Data;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.ui.create_code.FragmentTypeCodes;
import com.qr.barcode.scanner.ui.create_code.fragments.qr_codes.FragmentCreateMyQr;
import com.qr.barcode.scanner.ui.create_code.fragments.qr_codes.FragmentCreateUrl;
import com.qr.barcode.scanner.ui.result_create.ResultCreateFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Codes made from the type list and My QR, the created-code screen, the forms' rules. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateCodeTest extends AppTest {

    /**
     * The URL typed into the URL form; the created screen, the decoded bitmap, the history and the
     * TXT export must all give it back unchanged.
     */
    private static final String URL = "https://example.com/a";

    @Test
    public void createsQrCodeAndActsOnIt() throws Exception {
        openCreateType("URL");
        assertTrue(activeFragment() instanceof FragmentCreateUrl);
        type(R.id.edit_text, URL);
        menu(R.id.action_check);

        // Saving moves from the form to ResultCreateFragment, whose title is the type name until
        // renamed, and the code becomes the first history entry.
        assertTrue(activeFragment() instanceof ResultCreateFragment);
        assertEquals("URL", text(R.id.title));
        assertEquals(URL, text(R.id.result_text));
        // The drawn code itself decodes to the URL, so the bitmap carries the value and not only
        // the text label.
        assertEquals(URL, decode(view(R.id.bitmap)).getText());
        assertEquals(URL, history().get(0).getValue());

        // All three buttons act on the same entry: favorite puts it in the favorite list, share
        // starts an activity with the URL as EXTRA_TEXT, and save reports with the image_saved
        // toast.
        view(R.id.switch_favorite).performClick();
        assertEquals(URL, activity.getCatalogRepository().getFavoriteItems().get(0).getValue());
        view(R.id.button_share).performClick();
        assertEquals(URL, shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        view(R.id.button_save).performClick();
        assertEquals(activity.getString(R.string.image_saved), ShadowToast.getTextOfLatestToast());

        // Rename opens a dialog whose input layout takes the new name; the idle after each click
        // lets the dialog show and then close before the title is read.
        view(R.id.change_title).performClick();
        idle();
        type(R.id.inputLayout, "Site");
        view(R.id.buttonOk).performClick();
        idle();
        assertEquals("Site", text(R.id.title));

        // The overflow's second entry, then the second entry of the popup that follows, write a
        // text file whose path is the latest toast; it holds the value followed by two newlines.
        menu(R.id.overflowMenu);
        popup(1);
        popup(1);
        File txt = new File(ShadowToast.getTextOfLatestToast());
        assertEquals(URL + "\n\n", new String(Files.readAllBytes(txt.toPath())));

        // The fourth overflow entry returns to the URL form with the value filled in again; after
        // back, the first entry deletes the only entry, leaving history empty and the type list
        // active.
        menu(R.id.overflowMenu);
        popup(3);
        assertTrue(activeFragment() instanceof FragmentCreateUrl);
        assertEquals(URL, field(R.id.edit_text));
        activity.onBackPressed();
        idle();
        menu(R.id.overflowMenu);
        popup(0);
        assertTrue(history().isEmpty());
        assertTrue(activeFragment() instanceof FragmentTypeCodes);
    }

    @Test
    public void createsEveryBarcodeFormat() throws Exception {
        // Each pair is a format name as the type list shows it and a value of the length and
        // alphabet that format accepts.
        String[][] formats = {{"EAN_8", "9638507"}, {"EAN_13", "400638133393"}, {"UPC_E", "01234565"},
                {"UPC_A", "036000291452"}, {"CODE_39", "CODE39"}, {"CODE_93", "CODE93"}, {"CODE_128", "Code 128"},
                {"ITF", "123456"}, {"PDF_417", "pdf 417"}, {"CODABAR", "12345"}, {"DATA_MATRIX", "matrix"},
                {"AZTEC", "aztec"}};
        for (String[] format : formats) {
            openCreateType(format[0]);
            type(R.id.edit_text, format[1]);
            menu(R.id.action_check);
            // The format name is the assertion message, so a failing row names itself.
            assertTrue(format[0], activeFragment() instanceof ResultCreateFragment);
            assertTrue(text(R.id.subtitle).endsWith(", " + format[0]));
            Result read = decode(view(R.id.bitmap));
            assertEquals(format[0], read.getBarcodeFormat().name());
            // Contains rather than equals, because the read text can hold more than was typed: a
            // 7-digit EAN-8 value can come back with its check digit appended.
            assertTrue(read.getText().contains(format[1]));
        }
        // Twelve formats give twelve history entries: every save adds one and none replaces
        // another.
        assertEquals(formats.length, history().size());
    }

    @Test
    public void myQrIsMadeOnceThenShown() {
        // Sidebar row 4 opens the My QR form while no My QR entry exists yet.
        clickRow(activity.findViewById(R.id.recycler_view), 4);
        assertTrue(activeFragment() instanceof FragmentCreateMyQr);
        type(R.id.full_name, "Ann Lee");
        type(R.id.phone, "+15550100");
        menu(R.id.action_check);
        assertTrue(activeFragment() instanceof ResultCreateFragment);
        // The id is kept to prove that the second visit shows this same entry.
        String id = history().get(0).getId();

        // Leaving through sidebar row 0 and coming back to row 4 skips the form and shows the
        // saved entry with name and phone on two lines; history still has one entry with the same
        // id.
        clickRow(activity.findViewById(R.id.recycler_view), 0);
        clickRow(activity.findViewById(R.id.recycler_view), 4);
        assertTrue(activeFragment() instanceof ResultCreateFragment);
        assertEquals("Ann Lee\n+15550100", text(R.id.result_text));
        assertEquals(1, history().size());
        assertEquals(id, history().get(0).getId());
    }

    /** Each form's value is read back into Data, and edit fills the form again with what was typed. */
    @Test
    public void editRefillsEachFormWithWhatWasTyped() {
        // Registers PhoneBook under the contacts authority so the uri the contact pick returns can
        // be queried.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        // Each row is the type's name as a string resource, then pairs of field id and text; the
        // texts hold ;, :, & and ?, which act as separators in the Wi-Fi, contact, mailto and SMS
        // code formats.
        Object[][] forms = {
                {R.string.url, R.id.edit_text, "https://example.com/p?a=1&b=2"},
                {R.string.text, R.id.text, "plain words: a; b"},
                {R.string.email, R.id.email, "ann@example.com", R.id.subject, "Hi & bye", R.id.body, "see you"},
                {R.string.sms, R.id.phone, "+15550100", R.id.message, "late? yes & no"},
                {R.string.geo, R.id.cord1, "52.52", R.id.cord2, "13.405", R.id.query, "cafe & bar"},
                {R.string.phone, R.id.phone, "+1 555 0100"},
                {R.string.Wifi, R.id.network_name, "Home;Net", R.id.password, "p;w:1"},
                {R.string.contact, R.id.full_name, "Ann; B:C", R.id.organization, "Acme", R.id.address, "1 Main St",
                        R.id.email, "ann@example.com", R.id.notes, "n"},
                {R.string.calendar, R.id.eventName, "Team sync", R.id.location, "Room 1", R.id.description, "weekly"}};
        for (Object[] form : forms) {
            openCreateType(activity.getString((Integer) form[0]));
            // Pairs start at index 1 and step by two: form[i] is the field id, form[i + 1] its
            // text.
            for (int i = 1; i < form.length; i += 2) {
                type((Integer) form[i], (String) form[i + 1]);
            }
            // Spinner position 1 is stored as type "WEP", as asserted after the refill.
            if (form[0].equals(R.string.Wifi)) {
                ((Spinner) view(R.id.spinner)).setSelection(1);
                ((CheckBox) view(R.id.checkbox)).setChecked(true);
            } else if (form[0].equals(R.string.contact)) {
                // The contact action starts a pick on Phone.CONTENT_URI; the returned uri ending
                // in 7 is answered by PhoneBook whatever the id, so the phone field gets its
                // single number.
                menu(R.id.action_contact);
                ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
                assertEquals(Phone.CONTENT_URI, pick.intent.getData());
                shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                        new Intent().setData(Uri.withAppendedPath(Phone.CONTENT_URI, "7")));
                idle();
                assertEquals("+44 20 7946 0000", field(R.id.phone));
            } else if (form[0].equals(R.string.calendar)) {
                // Start 5 March 2031 at 14:30, end 6 March 2031 at 09:05, given with one-based
                // months.
                pick(R.id.layoutStartDate, R.id.layoutStartTime, 2031, 3, 5, 14, 30);
                pick(R.id.layoutEndDate, R.id.layoutEndTime, 2031, 3, 6, 9, 5);
            }
            menu(R.id.action_check);
            assertTrue(activeFragment() instanceof ResultCreateFragment);
            Data data = newest().getData();
            // A scanner reads each field whole.
            ParsedResult read = ResultParser.parseResult(new Result(newest().getValue(), null, null, BarcodeFormat.QR_CODE));
            if (read instanceof WifiParsedResult) {
                assertEquals("Home;Net|p;w:1", ((WifiParsedResult) read).getSsid() + "|" + ((WifiParsedResult) read).getPassword());
            } else if (read instanceof AddressBookParsedResult) {
                assertEquals("Ann; B:C", ((AddressBookParsedResult) read).getNames()[0]);
            } else if (read instanceof EmailAddressParsedResult) {
                assertEquals("Hi & bye|see you", ((EmailAddressParsedResult) read).getSubject() + "|" + ((EmailAddressParsedResult) read).getBody());
            } else if (read instanceof SMSParsedResult) {
                assertEquals("late? yes & no", ((SMSParsedResult) read).getBody());
            } else if (data instanceof Data.Calendar) {
                // The event name must not end up as the PRODID value.
                assertFalse(newest().getValue().contains("PRODID:Team sync"));
            }

            // The fourth overflow entry refills the same form, so each field id must give back
            // exactly the text typed into it.
            menu(R.id.overflowMenu);
            popup(3);
            for (int i = 1; i < form.length; i += 2) {
                assertEquals((String) form[i + 1], field((Integer) form[i]));
            }
            // Values that were not typed are checked against the stored Data: the Wi-Fi type with
            // its spinner and checkbox, the picked phone, and the calendar times as
            // yyyyMMdd'T'HHmmss, so 5 March 2031 14:30 is "20310305T143000"; the date label is
            // unpadded ("2031-3-5") while the time labels are zero-padded ("09:05").
            if (data instanceof Data.Wifi) {
                assertEquals("WEP", ((Data.Wifi) data).type);
                assertEquals(1, ((Spinner) view(R.id.spinner)).getSelectedItemPosition());
                assertTrue(((CheckBox) view(R.id.checkbox)).isChecked());
            } else if (data instanceof Data.Contact) {
                assertEquals("+44 20 7946 0000", ((Data.Contact) data).tel);
            } else if (data instanceof Data.Calendar) {
                Data.Calendar event = (Data.Calendar) data;
                assertEquals("Team sync", event.name);
                assertEquals("20310305T143000", event.dateStart);
                assertEquals("20310306T090500", event.dateEnd);
                assertEquals("2031-3-5", text(R.id.layoutStartDate));
                assertEquals("14:30", text(R.id.layoutStartTime));
                assertEquals("09:05", text(R.id.layoutEndTime));
            }
        }
        // Saving the refilled form rewrites the same entry.
        CodeModel before = newest();
        // The loop ends on the calendar form, which is still open and refilled; saving it with a
        // new name updates in place, so the count stays at the nine forms, the id is unchanged and
        // the name is "Retro".
        type(R.id.eventName, "Retro");
        menu(R.id.action_check);
        assertEquals(forms.length, history().size());
        assertEquals(before.getId(), newest().getId());
        assertEquals("Retro", ((Data.Calendar) newest().getData()).name);
    }

    /** An empty required field is marked; EAN and UPC forms save only their exact length. */
    @Test
    public void formsRejectMissingAndShortInput() {
        // Saving the URL form empty stays on the form and shows the required error on its layout.
        openCreateType("URL");
        menu(R.id.action_check);
        assertTrue(activeFragment() instanceof FragmentCreateUrl);
        assertEquals(activity.getString(R.string.required), ((TextInputLayout) view(R.id.edit_text)).getError());

        openCreateType(activity.getString(R.string.Wifi));
        type(R.id.network_name, "Home");
        menu(R.id.action_check);
        // A Wi-Fi network with a name but no password marks only the password's layout.
        assertNull(layoutOf(R.id.network_name).getError());
        assertEquals(activity.getString(R.string.required), layoutOf(R.id.password).getError());
        // an open network has no password to give
        ((Spinner) view(R.id.spinner)).setSelection(2);
        menu(R.id.action_check);
        assertTrue(activeFragment() instanceof ResultCreateFragment);
        // Spinner position 2 is stored as type "nopass", and the save goes through without a
        // password.
        assertEquals("nopass", ((Data.Wifi) newest().getData()).type);

        // The same values as in createsEveryBarcodeFormat, for the formats with a fixed digit
        // count.
        String[][] limited = {{"EAN_8", "9638507"}, {"EAN_13", "400638133393"}, {"UPC_E", "01234565"},
                {"UPC_A", "036000291452"}};
        for (String[] form : limited) {
            openCreateType(form[0]);
            // One digit short: save is refused and the form stays.
            type(R.id.edit_text, form[1].substring(1));
            menu(R.id.action_check);
            assertFalse(form[0], activeFragment() instanceof ResultCreateFragment);
            // One digit too many: the field keeps only the exact length, so "96385079" reads back
            // as "9638507", and that value saves.
            type(R.id.edit_text, form[1] + "9");
            assertEquals(form[1], field(R.id.edit_text));
            menu(R.id.action_check);
            assertTrue(form[0], activeFragment() instanceof ResultCreateFragment);
            assertEquals(form[1], newest().getValue());
        }
        // Four fixed-length codes plus the open Wi-Fi network; the refused URL and short values
        // add nothing.
        assertEquals(limited.length + 1, history().size());
    }

    /** The contacts app's phone rows, as the picker's result uri is read. */
    public static class PhoneBook extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Uri, projection, selection and order are ignored: every query returns one row with one
         * Phone.NUMBER, so any picked id resolves to this number.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{Phone.NUMBER});
            cursor.addRow(new Object[]{"+44 20 7946 0000"});
            return cursor;
        }
        /**
         * Only query is used by the pick; the other operations return null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * New entries are appended at the end, which newest() and the get(0) checks rely on.
     */
    private List<CodeModel> history() {
        return activity.getCatalogRepository().getHistoryItems();
    }

    private CodeModel newest() {
        List<CodeModel> items = history();
        // Throws IndexOutOfBoundsException on an empty history, so it is called only after a save.
        return items.get(items.size() - 1);
    }

    /** Sidebar "Create QR", then the type list's row with this name. */
    private void openCreateType(String name) {
        // Sidebar row 5, then the list inside the fragment it opens, found through view() rather
        // than the activity.
        clickRow(activity.findViewById(R.id.recycler_view), 5);
        RecyclerView list = view(R.id.recycler_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scroll and idle for each position so its holder is bound;
            // findViewHolderForAdapterPosition returns null for a row that is not laid out.
            list.scrollToPosition(i);
            idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView title = row.findViewById(R.id.title);
            // Rows without a title view are skipped; a match is clicked on its cardView.
            if (title != null && name.equals(title.getText().toString())) {
                row.findViewById(R.id.cardView).performClick();
                idle();
                return;
            }
        }
        // No row with that name fails the test and names the type.
        throw new AssertionError("no type " + name);
    }

    /**
     * Same scroll-then-idle as above; the position must be within the adapter, or the holder
     * lookup gives null.
     */
    private static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Idle first so the active fragment's items are on the toolbar; assertNotNull fails plainly on
     * a missing item, where performIdentifierAction would just return false.
     */
    private void menu(int id) {
        idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(id));
        toolbar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /**
     * Clicks a row, counted from 0, in the list of the most recently shown PopupWindow.
     */
    private void popup(int index) {
        clickRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recycler_view), index);
    }

    private void pick(int dateId, int timeId, int year, int month, int day, int hour, int minute) {
        view(dateId).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based: month 3 becomes 2, which is March.
        date.updateDate(year, month - 1, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        view(timeId).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private <T extends View> T view(int id) {
        // Searches only the active fragment's views; ids such as recycler_view also exist in the
        // sidebar.
        return activeFragment().requireView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private EditText edit(int id) {
        View v = view(id);
        // Some ids name a TextInputLayout and others its EditText; both resolve to the EditText.
        return v instanceof EditText ? (EditText) v : ((TextInputLayout) v).getEditText();
    }

    private TextInputLayout layoutOf(int id) {
        View v = view(id);
        // Walks up the parents until a TextInputLayout; the id must sit inside one, or the walk
        // fails at the top of the tree.
        while (!(v instanceof TextInputLayout)) {
            v = (View) v.getParent();
        }
        return (TextInputLayout) v;
    }

    private void type(int id, String text) {
        edit(id).setText(text);
    }

    private String field(int id) {
        return edit(id).getText().toString();
    }

    /** Read with a wider white margin: ZXing's reader wants more quiet zone beside UPC-E than its writer leaves. */
    private static Result decode(ImageView image) throws Exception {
        // The image's drawable must be a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Adds 100 white columns on each side: for w = 300, wide = 500, and row y of the code is
        // written from index y * 500 + 100, leaving columns 0 to 99 and 400 to 499 white.
        int w = bitmap.getWidth(), h = bitmap.getHeight(), wide = w + 200;
        int[] pixels = new int[wide * h];
        Arrays.fill(pixels, Color.WHITE);
        bitmap.getPixels(pixels, 100, wide, 0, 0, w, h);
        // TRY_HARDER makes ZXing spend more time searching the image.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(wide, h, pixels))),
                Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
    }
}
