/*
 * Shows the preference screen from the preferences XML, sets the host's title and status bar
 * color, and recolors its text after a short delay. Seven preferences are looked up by
 * string-resource keys, but only auto focus gets a change listener: turning it off also unchecks
 * touch focus. onCreateView keeps the root view so the delayed pass posted in onBindPreferences
 * can walk it through getAllViews and turn every TextView black.
 */
package com.qr.barcode.scanner.ui.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.basic.BaseFragment;
import com.qr.barcode.scanner.ui.main.MainActivity;

import java.util.ArrayList;

public class SettingFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    private final static String TAG = SettingFragment.class.getSimpleName();

    private CheckBoxPreference beep;
    private CheckBoxPreference copy_to_clipboard;
    private CheckBoxPreference touch_focus;
    private CheckBoxPreference use_auto_focus;
    private CheckBoxPreference automatically_open_weblinks;
    private CheckBoxPreference invers_scan;
    private ListPreference search_country;
    View rootView;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
        // onCreatePreferences runs during the fragment's creation, when the activity is already
        // attached, so the cast in getParent succeeds under a MainActivity host.
        getParent().setTitle(getString(R.string.setting));
        setHasOptionsMenu(true);
        beep = findPreference(getString(R.string.key_beep));
        copy_to_clipboard = findPreference(getString(R.string.key_copy_to_clipboard));
        use_auto_focus = findPreference(getString(R.string.key_use_auto_focus));
        touch_focus = findPreference(getString(R.string.key_touch_focus));
        automatically_open_weblinks = findPreference(getString(R.string.key_auto_open_weblinks));
        invers_scan = findPreference(getString(R.string.key_invers_scan));
        search_country = findPreference(getString(R.string.key_search_country));

        // findPreference returns null when the key is missing from the XML; in that case no
        // listener is attached.
        if (use_auto_focus != null) {
            use_auto_focus.setOnPreferenceChangeListener(this);
        }
    }

    @Override
    protected void onBindPreferences() {
        super.onBindPreferences();
        // Recolor all preference texts once the list has been laid out, unless the screen was left
        // in the meantime.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The 100 ms delay lets the preference list lay out its rows first; the isAdded
                // check skips the pass if the fragment was removed during the wait, since
                // getResources would then fail.
                if (rootView != null && isAdded()) {
                    Log.v(TAG, "size : " + getAllViews((ViewGroup) rootView).size());
                    for (View view : getAllViews((ViewGroup) rootView)) {
                        if (view instanceof TextView) {
                            Log.v(TAG, "TextView");
                            ((TextView) view).setTextColor(getResources().getColor(R.color.black));
                        }
                    }
                }
            }
        }, 100);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in rootView so the delayed recolor in onBindPreferences can walk the inflated tree.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The root view is set to a white background, matching the black text applied later.
        rootView.setBackgroundColor(getResources().getColor(R.color.white));
        getParent().updateStatusBarColor(BaseFragment.defaultStatusBarColor);
        return rootView;
    }

    /**
     * Depth-first, pre-order: each child comes before its descendants and the root itself is left
     * out. For a root with children A (a group holding C) and B, the result is [A, C, B].
     */
    public ArrayList<View> getAllViews(ViewGroup root) {
        ArrayList<View> viewList = new ArrayList<View>();
        int len = root.getChildCount();
        for (int i = 0; i < len; i++) {
            View v = root.getChildAt(i);
            if (v != null) {
                viewList.add(v);
                if (v instanceof ViewGroup) {
                    viewList.addAll(getAllViews((ViewGroup) v));
                }
            }
        }
        return viewList;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Only the auto-focus checkbox is handled here. Unchecking it (newValue false) also
        // unchecks touch focus if it was on. Touch focus is saved right away, and auto focus is
        // stored once this method returns true.
        if (preference == use_auto_focus) {
            boolean useAutoFocus = (Boolean) newValue;
            if (!useAutoFocus) {
                if (touch_focus.isChecked()) {
                    touch_focus.setChecked(false);
                }
            }
        }
        return true;
    }

    private MainActivity getParent() {
        return (MainActivity) requireActivity();
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Returning true reports every click as handled.
        return true;
    }
}
