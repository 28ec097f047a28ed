/*
 * Keeps two values in the app's private shared preferences: whether the user has already rated,
 * and a counter of rating events. Each method opens the same preference file, so the values
 * persist across launches and are shared by every caller.
 */
package com.qr.barcode.scanner.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class RatingUtil {

    public static boolean isAlreadyRating(Context context){
        // The preference file is named after the package name, so these keys live alongside any
        // other values other code stores under that name.
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return prefs.getBoolean("isAlreadyRating", false);
    }

    public static void setAlreadyRating(Context context, boolean alreadyRating){
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        prefs.edit().putBoolean("isAlreadyRating", alreadyRating).apply();
    }

    public static int getLastRatingCount(Context context){
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Returns 0 when the counter has never been written.
        return prefs.getInt("getLastRatingCount", 0);
    }

    public static void increaseRatingCount(Context context){
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Reads through the getter so the same key and the default of 0 apply; the first call
        // stores 1.
        int lastRatingCount = getLastRatingCount(context);
        lastRatingCount++;
        // apply() writes asynchronously, but a later read in the same process already sees the new
        // value.
        prefs.edit().putInt("getLastRatingCount", lastRatingCount).apply();
    }
}
