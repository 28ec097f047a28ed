/*
 * Tests export, sharing and import of the code lists, both through the activity's menus and
 * through CsvRepository directly, using inherited helpers that add codes, open lists and click
 * popup entries. Files land in Documents/QRCodes under the external storage that AppTest sets up,
 * and their paths are read back from the latest toast. One test denies the storage permission
 * first, so the export must wait for the grant. Imports are run by answering the file-pick intent
 * with a file uri.
 */
package com.qr.barcode.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.qr.barcode.scanner.adapters.FavoriteAdapter;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.models.export_import.repository_data.HistoryRepositoryData;
import com.qr.barcode.scanner.repositories.CatalogRepository;
import com.qr.barcode.scanner.repositories.CsvRepository;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** Export after the storage permission, share through the chooser, CSV import; the CSV round trip. */
public class ExportImportTest extends ListTest {

    @Test
    public void exportsOnceGrantedAndSharesAFileUri() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        String write = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // Denied first, so the first export attempt has to ask for the permission.
        shadowOf(application).denyPermissions(write);
        CatalogRepository catalog = activity.getCatalogRepository();
        CodeModel code = code("hello", BarcodeFormat.QR_CODE, 1000L);
        code.setName("Greeting");
        catalog.addHistoryItem(code);
        RecyclerView list = open(3);

        // options: export CSV, save; the permission is asked and the export replayed once granted
        clickOverflow();
        clickPopupItem(3);
        clickPopupItem(1);
        // The request names only WRITE_EXTERNAL_STORAGE; granting it and delivering the result
        // with the same request code replays the export without another tap.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(write), Arrays.asList(request.requestedPermissions));
        shadowOf(application).grantPermissions(write);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        // The toast text is the written file's path.
        File csv = new File(ShadowToast.getTextOfLatestToast());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "QRCodes"), csv.getParentFile());
        assertTrue(csv.getName(), csv.getName().matches("history_.*\\.csv"));
        String rows = new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8);
        // Fields are written in double quotes, and the name is a field of its own.
        assertTrue(rows, rows.contains("\"QR_CODE\",\"hello\",\"0\"") && rows.contains("\"Greeting\""));

        // item menu: TXT, share
        row(list, 1).findViewById(R.id.button2).performClick();
        clickPopupItem(1);
        clickPopupItem(0);
        // Sharing goes through a chooser that wraps the send intent; its stream uri comes from the
        // app's FileProvider and opens through the content resolver, giving the value plus two
        // newlines.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.qr.barcode.scanner.fileprovider", uri.getAuthority());
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertEquals("hello\n\n", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }

        // a picture is shared as one
        File png = new File(csv.getParentFile(), "code.png");
        assertTrue(png.createNewFile());
        activity.getPresenter().shareFile(png.getPath());
        chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("image/png", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    /** Every entry imported into Favorites is a favorite, whatever its own favorite column says. */
    @Test
    public void importIntoFavoritesMarksEveryEntryFavorite() throws Exception {
        CatalogRepository catalog = activity.getCatalogRepository();
        CodeModel code = code("hello", BarcodeFormat.QR_CODE, 1000L);
        code.setName("Greeting");
        catalog.addHistoryItem(code);
        // The CSV is exported directly, outside the UI, to get a file to import.
        String path = CsvRepository.getInstance(activity).setSingle(false).setRepositoryData(new HistoryRepositoryData())
                .setExportObject(new ArrayList<>(Arrays.asList(code))).export().getFilePath();

        RecyclerView favorites = open(2);
        clickOverflow();
        clickPopupItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // Answering the pick with the file's uri runs the import.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
        idle();
        CodeModel imported = ((FavoriteAdapter) favorites.getAdapter()).getItems().get(0);
        assertEquals("hello", imported.getValue());
        assertEquals("Greeting", imported.getName());
        assertTrue(imported.isFavorite());
        assertEquals(1, catalog.getFavoriteItems().size());
        // The import adds a second history entry while the original stays first, and only the
        // imported copy is a favorite.
        assertEquals(2, catalog.getHistoryItems().size());
        assertTrue(catalog.getHistoryItems().get(1).isFavorite());
    }

    /** A file that cannot be written or read is reported, and a bad row fails the whole import. */
    @Test
    public void failedExportAndImportAreToldAndTakeNothing() throws Exception {
        CatalogRepository catalog = activity.getCatalogRepository();
        catalog.addHistoryItem(code("hello", BarcodeFormat.QR_CODE, 1000L));
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "QRCodes");
        folder.getParentFile().mkdirs();
        // A plain file named QRCodes takes the export folder's place, so the export cannot create
        // its folder; mkdirs on the parent lets createNewFile succeed.
        assertTrue(folder.createNewFile());
        open(3);
        clickOverflow();
        clickPopupItem(3);
        clickPopupItem(1);
        assertEquals(activity.getString(R.string.export_failed), ShadowToast.getTextOfLatestToast());

        File csv = new File(activity.getCacheDir(), "short.csv");
        // A header, a full row of ten fields, and a row cut after its value; the short row must
        // fail the whole file, so the good row is not taken either.
        Files.write(csv.toPath(), "header\n,,,QR_CODE,good,0,,,,\n,,,QR_CODE,short\n".getBytes(StandardCharsets.UTF_8));
        open(2);
        clickOverflow();
        clickPopupItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(csv)));
        idle();
        assertEquals(activity.getString(R.string.import_failed), ShadowToast.getTextOfLatestToast());
        // Nothing was added: no favorites, and history still holds only the one code.
        assertEquals(0, catalog.getFavoriteItems().size());
        assertEquals(1, catalog.getHistoryItems().size());
    }

    @Test
    public void csvImportGivesBackTheExportedFields() throws Exception {
        ArrayList<CodeModel> codes = new ArrayList<>();
        // The values test CSV quoting with commas, double quotes, a newline, a non-ASCII name and
        // mixed favorite flags.
        codes.add(code("https://example.com/?a=1,b=\"2\"", BarcodeFormat.QR_CODE, 1000L));
        codes.get(0).setName("Ссылка, \"quoted\"");
        codes.get(0).setFavorite(true);
        codes.add(code("line one\nline two", BarcodeFormat.QR_CODE, 2000L));
        codes.add(code("4006381333931", BarcodeFormat.EAN_13, 3000L));
        codes.add(code("CODE-39", BarcodeFormat.CODE_39, 4000L));
        codes.get(3).setFavorite(true);
        String path = CsvRepository.getInstance(activity).setSingle(false)
                .setRepositoryData(new HistoryRepositoryData()).setExportObject(codes).export().getFilePath();

        // Rows come back in export order and are compared field by field.
        ArrayList<CodeModel> back = CsvRepository.getInstance(activity).importFile(path);
        assertEquals(codes.size(), back.size());
        for (int i = 0; i < codes.size(); i++) {
            CodeModel sent = codes.get(i), got = back.get(i);
            assertEquals(sent.getBarcodeFormat(), got.getBarcodeFormat());
            assertEquals(sent.getValue(), got.getValue());
            assertEquals(sent.getText(), got.getText());
            assertEquals(sent.getName(), got.getName());
            assertEquals(sent.isFavorite(), got.isFavorite());
        }
    }
}
