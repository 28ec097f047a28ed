/*
 * Reports whether the given runtime permission is currently granted to the app, using the
 * support-library check that works across API levels.
 */
package com.qr.barcode.scanner.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtil {

    public static boolean isPermissionGranted(Context context, String permission){
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
