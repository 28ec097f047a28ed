/*
 * Drives the scan result screen: each test stores a code in history, opens its result screen
 * through the navigation adapter, then reads the shown views or taps buttons, popup items and the
 * overflow menu. Each tap reports the activity it started, unwrapping a chooser to its target. An
 * action is checked by its intent's action, data and extras, or by the clipboard, a toast or a
 * written file when no activity starts. The tests cover the title, subtitle, icon and code image,
 * the action buttons of each content type, edits, deletion and the rename dialog.
 */
package com.qr.barcode.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.ui.camera.CameraFragment;
import com.qr.barcode.scanner.ui.change_name.ChangeNameDialog;
import com.qr.barcode.scanner.ui.create_code.fragments.qr_codes.FragmentCreateText;
import com.qr.barcode.scanner.ui.result.ResultFragment;
import com.qr.barcode.scanner.ui.result_create.ResultCreateFragment;
import com.qr.barcode.scanner.utils.TimeUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.TreeSet;

/** The scan result screen, opened from a history entry, and its rename dialog. */
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultScreenTest extends AppTest {

    /**
     * The result screen opened last by open; view reads its views from it.
     */
    private ResultFragment screen;

    private CodeModel open(String value, BarcodeFormat format, long time) {
        CodeModel model = new CodeModel(activity, format, value, time);
        // The code is stored before the screen opens, so the repository lookups later in the tests
        // find it by id.
        activity.getCatalogRepository().addHistoryItem(model);
        activity.getNavigationAdapter().openResultFragment(model);
        idle();
        screen = (ResultFragment) activeFragment();
        return model;
    }

    private <T extends View> T view(int id) {
        return screen.getView().findViewById(id);
    }

    /** Taps item i of a list and returns the activity it started (a chooser gives its target), if any. */
    private Intent tap(RecyclerView list, int i) {
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        idle();
        // Null when the tap started no activity, and tap passes that null on.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A chooser is unwrapped to the intent it carries in EXTRA_INTENT, so callers check the
        // real target.
        return intent != null && Intent.ACTION_CHOOSER.equals(intent.getAction())
                ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
    }

    private Intent popupItem(int i) {
        // Reads the popup shown last, so it has to follow the tap that opened that popup.
        RecyclerView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recycler_view);
        return tap(items, i);
    }

    private Intent overflow(int item, int subItem) {
        activity.findViewById(R.id.overflowMenu).performClick();
        idle();
        Intent intent = popupItem(item);
        // A negative subItem stops after the first tap. Otherwise the first tap opens a second
        // popup, and the intent of its item is returned; overflow(2, 0) taps overflow item 2, then
        // item 0 of the popup that opens.
        return subItem < 0 ? intent : popupItem(subItem);
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the first item of the primary clip.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void showsCodeAndRunsItsActions() throws Exception {
        // A fixed time, so the subtitle can be compared with TimeUtils' text for the same value.
        long time = 1_700_000_000_000L;
        CodeModel model = open("hello world", BarcodeFormat.QR_CODE, time);

        assertEquals("Text", ((TextView) view(R.id.title)).getText().toString());
        assertEquals(TimeUtils.convertToString(time) + ", QR_CODE", ((TextView) view(R.id.subtitle)).getText().toString());
        assertEquals("hello world", ((TextView) view(R.id.result_text)).getText().toString());
        assertEquals(R.drawable.ic_type_text, shadowOf(((ImageView) view(R.id.icon_result)).getDrawable()).getCreatedFromResId());
        // NATIVE graphics mode gives the bitmap real pixels, so ZXing can decode the shown image
        // and must get back the value it encodes.
        Bitmap image = ((BitmapDrawable) ((ImageView) view(R.id.bitmap)).getDrawable()).getBitmap();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        assertEquals("hello world", new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText());

        RecyclerView buttons = view(R.id.recycler_view);
        assertEquals(2, buttons.getAdapter().getItemCount());
        // The search button builds a web search URL with the value percent-encoded, the space
        // becoming %20.
        assertEquals("https://www.google.com/search?q=hello%20world", tap(buttons, 0).getData().toString());
        Intent share = tap(buttons, 1);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("hello world", share.getStringExtra(Intent.EXTRA_TEXT));

        view(R.id.button_copy).performClick();
        assertEquals("hello world", clipboard());
        view(R.id.switch_favorite).performClick();
        assertEquals(model.getId(), activity.getCatalogRepository().getFavoriteItems().get(0).getId());
        assertEquals(R.drawable.ic_full_star, shadowOf(((ImageView) view(R.id.switch_favorite)).getDrawable()).getCreatedFromResId());

        // Overflow item 1, then its item 1, starts no activity. The toast's text is a file path,
        // and the file there holds the value followed by two newlines.
        assertNull(overflow(1, 1));
        assertEquals("hello world\n\n", new String(Files.readAllBytes(new File(ShadowToast.getTextOfLatestToast()).toPath())));
        // Overflow item 2, then item 0, shares a CSV file through a content URI. Its content is
        // read back through the content resolver and must hold the format and value as quoted
        // fields.
        Intent csv = overflow(2, 0);
        assertEquals(Intent.ACTION_SEND, csv.getAction());
        Uri uri = csv.getParcelableExtra(Intent.EXTRA_STREAM);
        String content = new String(activity.getContentResolver().openInputStream(uri).readAllBytes());
        assertTrue(content, content.contains("\"QR_CODE\",\"hello world\",\"1\""));

        // Overflow item 3 opens the text editor for the code, and back returns to the result.
        overflow(3, -1);
        assertTrue(activeFragment() instanceof FragmentCreateText);
        activity.onBackPressed();
        idle();
        assertTrue(activeFragment() instanceof ResultFragment);
        // Overflow item 0 deletes the code: the camera returns and history is left empty.
        overflow(0, -1);
        assertTrue(activeFragment() instanceof CameraFragment);
        assertTrue(activity.getCatalogRepository().getHistoryItems().isEmpty());
    }

    /** A code edited twice leaves a result and a created-code screen of it below; its delete closes them all. */
    @Test
    public void deleteAfterEditsClosesTheScreensOfTheDeletedCode() {
        open("Shelf 12 bin C", BarcodeFormat.QR_CODE, 1_700_000_000_000L);
        for (String value : new String[]{"Shelf 12 bin D", "Shelf 12 bin E"}) {
            // Each pass opens the editor from the current top screen through overflow item 3, sets
            // a new value and confirms with the toolbar's check action.
            overflow(3, -1);
            ((TextInputLayout) activeFragment().requireView().findViewById(R.id.text)).getEditText().setText(value);
            ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_check, 0);
            idle();
        }
        // After the second pass, the created-code result screen is on top.
        assertTrue(activeFragment() instanceof ResultCreateFragment);
        // Delete from the top screen has to close every screen of the code down to the camera, and
        // history ends empty.
        overflow(0, -1);
        assertTrue(activeFragment() instanceof CameraFragment);
        assertTrue(activity.getCatalogRepository().getHistoryItems().isEmpty());
    }

    @Test
    public void renameShowsTypeAsHintAndKeepsNameOnEmptyInput() {
        // A Wi-Fi code, so the dialog's hint is its type name.
        CodeModel model = open("WIFI:S:home;T:WPA;P:secret;;", BarcodeFormat.QR_CODE, 1_700_000_000_000L);
        // The first pass sets a name on an empty field. The second finds that name prefilled,
        // clears it and confirms, and the name stays.
        for (String input : new String[]{"Home net", ""}) {
            view(R.id.change_title).performClick();
            idle();
            View dialog = ((ChangeNameDialog) activeFragment()).getView();
            EditText field = ((TextInputLayout) dialog.findViewById(R.id.inputLayout)).getEditText();
            assertEquals("Wi-Fi", field.getHint().toString());
            // The field is empty on the first pass and holds "Home net" on the second.
            assertEquals(input.isEmpty() ? "Home net" : "", field.getText().toString());
            field.setText(input);
            dialog.findViewById(R.id.buttonOk).performClick();
            idle();
            assertEquals("Home net", ((TextView) view(R.id.title)).getText().toString());
            assertEquals("Home net", activity.getCatalogRepository().getHistoryById(model.getId()).getName());
        }
    }

    /** Each type's buttons send its intent; a content its format refuses leaves the image empty. */
    @Test
    public void actionButtonsOfEachTypeSendTheirIntents() {
        // Local 10:00 on 5 March 2024 as epoch millis, the start that the calendar case's DTSTART
        // 20240305T100000 gives.
        long start = LocalDateTime.of(2024, 3, 5, 10, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // Each case is the format, the value, then one expected result per button in order. SEND
        // checks only the send action. COPY expects no activity and the Wi-Fi password on the
        // clipboard. Any other text is the intent's action, data and sorted extras.
        String[][] cases = {
                {"QR_CODE", "https://example.com/a?b=1", "android.intent.action.VIEW https://example.com/a?b=1 {}", "SEND"},
                {"QR_CODE", "MECARD:N:Ann Lee;ORG:Acme;ADR:1 Main St #4;TEL:+123;EMAIL:ann@x.org;NOTE:hi;;",
                        "android.intent.action.INSERT null {company=Acme, email=ann@x.org, name=Ann Lee, notes=hi, phone=+123, postal=1 Main St #4, postal_type=1}",
                        "android.intent.action.VIEW geo:0,0?q=1%20Main%20St%20%234 {}", "android.intent.action.DIAL tel:+123 {}",
                        "android.intent.action.SEND null {android.intent.extra.EMAIL=[ann@x.org], android.intent.extra.SUBJECT=, android.intent.extra.TEXT=}", "SEND"},
                {"QR_CODE", "mailto:bob@x.org?subject=Hi&body=See you",
                        "android.intent.action.SEND null {android.intent.extra.EMAIL=[bob@x.org], android.intent.extra.SUBJECT=Hi, android.intent.extra.TEXT=See you}",
                        "android.intent.action.INSERT null {email=bob@x.org}", "SEND"},
                {"QR_CODE", "smsto:+555:on my way", "android.intent.action.SENDTO smsto:+555 {sms_body=on my way}",
                        "android.intent.action.SENDTO smsto:+555 {address=+555, sms_body=on my way, subject=Привет}", "SEND"},
                {"QR_CODE", "geo:52.5,13.4?q=Berlin", "android.intent.action.VIEW geo:52.5,13.4?q=Berlin {}", "SEND"},
                {"QR_CODE", "tel:+4930123", "android.intent.action.DIAL tel:+4930123 {}", "android.intent.action.INSERT null {phone=+4930123}", "SEND"},
                {"QR_CODE", "BEGIN:VCALENDAR\nBEGIN:VEVENT\nSUMMARY:Review\nDTSTART:20240305T100000\nDTEND:20240305T113000\nLOCATION:Room 4\nDESCRIPTION:Q1\nEND:VEVENT\nEND:VCALENDAR",
                        "android.intent.action.EDIT null {allDay=false, beginTime=" + start + ", description=Q1, endTime=" + (start + 5_400_000)
                                + ", eventLocation=Room 4, rrule=FREQ=WEEKLY;COUNT=1, title=Review}", "SEND"},
                {"QR_CODE", "WIFI:S:home;T:WPA;P:secret;;", "android.settings.WIFI_SETTINGS null {}", "COPY", "SEND"},
                {"EAN_13", "5901234123458", "android.intent.action.VIEW https://www.google.com/search?q=5901234123458 {}", "SEND"},
                {"EAN_8", "1234567A", "android.intent.action.VIEW https://www.google.com/search?q=1234567A {}", "SEND"},
        };
        for (int c = 0; c < cases.length; c++) {
            // Adding c to the time gives each case's code a distinct timestamp.
            open(cases[c][1], BarcodeFormat.valueOf(cases[c][0]), start + c);
            RecyclerView buttons = view(R.id.recycler_view);
            // The button count is the case length less the format and value, and the value serves
            // as the failure message.
            assertEquals(cases[c][1], cases[c].length - 2, buttons.getAdapter().getItemCount());
            for (int i = 2; i < cases[c].length; i++) {
                Intent intent = tap(buttons, i - 2);
                if (cases[c][i].equals("SEND")) {
                    assertEquals(Intent.ACTION_SEND, intent.getAction());
                } else if (cases[c][i].equals("COPY")) {
                    assertNull(intent);
                    assertEquals("secret", clipboard());
                } else {
                    // A TreeSet sorts the extras by their text, so the expected strings list them
                    // alphabetically.
                    TreeSet<String> extras = new TreeSet<>();
                    // With no extras, the loop runs over the still-empty set, so nothing is added
                    // and get is never reached.
                    for (String key : intent.getExtras() == null ? extras : intent.getExtras().keySet()) {
                        Object v = intent.getExtras().get(key);
                        extras.add(key + "=" + (v instanceof String[] ? Arrays.toString((String[]) v) : v));
                    }
                    // In the calendar case, endTime is start plus 5,400,000 ms (90 minutes),
                    // matching DTEND at 11:30.
                    assertEquals(cases[c][1], cases[c][i], intent.getAction() + " " + intent.getData() + " {" + String.join(", ", extras) + "}");
                }
            }
            Bitmap image = ((BitmapDrawable) ((ImageView) view(R.id.bitmap)).getDrawable()).getBitmap();
            // The shown image is expected empty for both EAN cases and present for every QR case.
            assertEquals(cases[c][1], cases[c][0].startsWith("EAN"), image == null);
            // Back leaves this result before the next case opens its own.
            activity.onBackPressed();
            idle();
        }
    }
}
