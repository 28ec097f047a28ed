package com.qr.barcode.scanner.repositories;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.utils.PermissionUtil;
import com.qr.barcode.scanner.views.MainView;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves code images as PNG to the device's pictures, behind the write-storage permission.
 */
public class QrPicturesRepository {

    private final AppCompatActivity activity;
    private final MainView mainView;
    private final ContentResolver contentResolver;
    private String WRITE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private ActivityResultLauncher<String> writePermission;
    private Bitmap pendingBitmap;

    public QrPicturesRepository(AppCompatActivity activity, MainView mainView, ContentResolver contentResolver) {
        this.activity = activity;
        this.mainView = mainView;
        this.contentResolver = contentResolver;
        // Registered during activity setup, as result launchers must be. After a grant the save
        // is replayed with the kept bitmap; after a denial nothing happens.
        writePermission = activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                isGranted -> {
                    if (isGranted) {
                        trySaveQrBitmap(pendingBitmap);
                    }
                });
    }

    public void trySaveQrBitmap(Bitmap bitmap) {
        if (PermissionUtil.isPermissionGranted(activity, WRITE_PERMISSION)) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "QR_" + System.currentTimeMillis() + ".png");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                OutputStream out = contentResolver.openOutputStream(uri);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                mainView.showToast(activity.getString(R.string.image_saved));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Only one pending save is kept; a second call before the result replaces it.
            pendingBitmap = bitmap;
            writePermission.launch(WRITE_PERMISSION);
        }
    }
}
