package com.qr.barcode.scanner.utils;

import android.content.Context;

public class ScreenUtil {

    /**
     * Scales by the screen density, so 8dp gives 8px at mdpi and 24px at xxhdpi.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
