// Stand-in for Google Mobile Ads' LoadAdError (play-services-ads is not served here).
package com.google.android.gms.ads;

/**
 * Why an ad did not load. The placeholder service never fails, so none is made.
 */
public final class LoadAdError {
    private LoadAdError() {
    }
}
