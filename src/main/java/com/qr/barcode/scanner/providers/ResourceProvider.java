package com.qr.barcode.scanner.providers;

import android.content.Context;

/**
 * Gives presenters the app's strings without handing them a Context.
 */
public class ResourceProvider {

    private final Context context;

    public ResourceProvider(Context context) {
        this.context = context;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }
}
