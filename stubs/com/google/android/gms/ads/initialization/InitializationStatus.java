// Stand-in for Google Mobile Ads' InitializationStatus (play-services-ads is not served here).
package com.google.android.gms.ads.initialization;

import java.util.Map;

/**
 * The adapters' statuses by adapter class name.
 */
public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
