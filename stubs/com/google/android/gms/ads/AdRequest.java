// Stand-in for Google Mobile Ads' AdRequest (play-services-ads is not served here).
package com.google.android.gms.ads;

/**
 * A request for an ad; the placeholder service needs no targeting, so it carries nothing.
 */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
