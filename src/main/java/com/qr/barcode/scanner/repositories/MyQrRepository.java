/*
 * Stores a single id string under MY_QR_ID in the app's package-named private preferences, the
 * same file the catalogs use; getId returns null until setId has stored a value.
 */
package com.qr.barcode.scanner.repositories;

import android.content.Context;
import android.content.SharedPreferences;

public class MyQrRepository {

    private final String MY_QR_ID = "MY_QR_ID";
    private Context context;

    public MyQrRepository(Context context) {
        this.context = context;
    }

    public String getId() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return sharedPreferences.getString(MY_QR_ID, null);
    }

    public void setId(String id) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(MY_QR_ID, id).apply();
    }
}
