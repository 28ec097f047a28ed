// Stand-in for Google Mobile Ads' AdapterStatus (play-services-ads is not served here).
package com.google.android.gms.ads.initialization;

/**
 * How an ad network adapter started.
 */
public interface AdapterStatus {
    String getDescription();

    /**
     * Milliseconds the adapter took to start.
     */
    int getLatency();
}
