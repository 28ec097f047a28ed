package com.qr.barcode.scanner.providers;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * The default shared preferences, the file the settings screen writes.
 */
public class BasePreferenceProvider {

    private final Context context;

    public BasePreferenceProvider(Context context) {
        this.context = context;
    }

    public SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
