// Stand-in for Google Mobile Ads' MobileAds (play-services-ads is not served here).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

/**
 * Starts the ad service: its only adapter serves placeholder banners and is ready at once. The
 * status is reported later on the main looper, as a service would.
 */
public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        AdapterStatus placeholder = new AdapterStatus() {
            @Override
            public String getDescription() {
                return "Placeholder banners, no ad network";
            }

            @Override
            public int getLatency() {
                return 0;
            }
        };
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(
                () -> Collections.singletonMap(MobileAds.class.getName(), placeholder)));
    }
}
