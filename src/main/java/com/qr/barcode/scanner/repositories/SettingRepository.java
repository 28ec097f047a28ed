/*
 * Reads settings from the default shared preferences. Each getter first resolves its key from a
 * string resource through ResourceProvider, then reads the value, and falls back to a hard-coded
 * default when the key was never stored.
 */
package com.qr.barcode.scanner.repositories;

import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.providers.BasePreferenceProvider;
import com.qr.barcode.scanner.providers.ResourceProvider;

/**
 * Reads the settings screen's values. The defaults here must match those of xml/preferences.
 */
public class SettingRepository {

    private final BasePreferenceProvider preferenceProvider;
    private final ResourceProvider resourceProvider;

    public SettingRepository(BasePreferenceProvider preferenceProvider, ResourceProvider resourceProvider) {
        this.preferenceProvider = preferenceProvider;
        this.resourceProvider = resourceProvider;
    }

    /**
     * Beep and touch focus default to on; clipboard copy and auto-opening of links default to off.
     */
    public boolean isBeepEnabled() {
        return getBoolean(R.string.key_beep, true);
    }

    public boolean isTouchFocusEnabled() {
        return getBoolean(R.string.key_touch_focus, true);
    }

    public boolean isCopyToClipboard() {
        return getBoolean(R.string.key_copy_to_clipboard, false);
    }

    public boolean isAutoOpenWeblinks() {
        return getBoolean(R.string.key_auto_open_weblinks, false);
    }

    /**
     * The domain suffix put after "https://www.google", for example ".com" or ".de".
     */
    public String getSearchCountry() {
        return preferenceProvider.getSharedPreferences()
                .getString(resourceProvider.getString(R.string.key_search_country), ".com");
    }

    /**
     * Every boolean setting goes through here, so key lookup and default handling stay in one
     * place. A key stored under another type makes getBoolean throw ClassCastException.
     */
    private boolean getBoolean(int keyRes, boolean defValue) {
        return preferenceProvider.getSharedPreferences()
                .getBoolean(resourceProvider.getString(keyRes), defValue);
    }
}
