package com.qr.barcode.scanner.models;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Turns a file into a content uri of the app's FileProvider, whose authority is the package name
 * plus ".fileprovider".
 */
public class FileUriProvider {

    private final Context context;

    public FileUriProvider(Context context) {
        this.context = context;
    }

    public Uri getUriForFile(File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
