/*
 * Builds a Wi-Fi barcode from a network name, a security choice in a spinner, a password and a
 * hidden-network checkbox, and refills those fields from saved Wi-Fi data. Spinner positions 0, 1
 * and 2 stand for WPA, WEP and no password, both when generating and when loading. The label order
 * and the two mappings must therefore stay in step. A password is required except at position 2.
 */
package com.qr.barcode.scanner.ui.create_code.fragments.qr_codes;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.databinding.FragmentCreateWifiBinding;
import com.qr.barcode.scanner.models.Data;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.ui.create_code.fragments.QrCodeCreateFragment;

public class FragmentCreateWifi extends QrCodeCreateFragment {

    private final String WPA = "WPA";
    private final String WEP = "WEP";
    private final String NOPASS = "nopass";
    private FragmentCreateWifiBinding layout;
    private View v;
    private String[] list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        layout = DataBindingUtil.inflate(inflater, R.layout.fragment_create_wifi, container, false);
        // The labels' order fixes the positions the other methods map to WPA, WEP and nopass, and
        // list must exist before initInterface builds the adapter from it.
        list = new String[]{"WPA/WPA2", "WEP", getContext().getString(R.string.no_password)};
        initInterface();

        return layout.getRoot();
    }

    private void initInterface() {
        initSpinner();
    }

    private void initSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        layout.spinner.setAdapter(adapter);
    }

    @Override
    public boolean isInputValid() {
        // The network name must be non-empty, and so must the password unless the network has
        // none (spinner position 2).
        return !TextUtils.isEmpty(layout.networkName.getText().toString())
                && (layout.spinner.getSelectedItemPosition() == 2 || !TextUtils.isEmpty(layout.password.getText().toString()));
    }

    @Override
    public String generateBarcodeValue() {
        String networkName = layout.networkName.getText().toString();
        // The three checks pick one constant by position: 0 gives WPA, 1 gives WEP, 2 gives
        // nopass, and any other position leaves an empty type.
        String securityType = layout.spinner.getSelectedItemPosition() == 0 ? WPA : "";
        securityType = layout.spinner.getSelectedItemPosition() == 1 ? WEP : securityType;
        securityType = layout.spinner.getSelectedItemPosition() == 2 ? NOPASS : securityType;

        String password = layout.password.getText().toString();
        String hidden = String.valueOf(layout.checkbox.isChecked());

        // Each '\', ':' or ';' in a field gets a '\' in front of it, for example "a;b" becomes "a\;b".
        networkName = networkName.replace("\\", "\\\\").replace(":", "\\:");
        networkName = networkName.replace(";", "\\;");
        // Backslashes are doubled before ':' and ';' are escaped, so the backslashes added for
        // those marks are not doubled again: a:b becomes a\:b rather than a\\:b.
        securityType = securityType.replace("\\", "\\\\").replace(":", "\\:");
        securityType = securityType.replace(";", "\\;");
        password = password.replace("\\", "\\\\").replace(":", "\\:");
        password = password.replace(";", "\\;");
        hidden = hidden.replace("\\", "\\\\").replace(":", "\\:");
        hidden = hidden.replace(";", "\\;");
        // For name Home, WPA, password pw and the box unchecked, the value is WIFI: followed by
        // S:Home;, T:WPA;, P:pw; and H:false;, each on its own line, then a final ;.
        return "WIFI:" + "\n" +
                "S:" + networkName + ";\n" +
                "T:" + securityType + ";\n" +
                "P:" + password + ";\n" +
                "H:" + hidden +
                ";" + "\n" + ";";
    }

    @Override
    public void fillCodeModelInfo(CodeModel model) {
        Data.Wifi data = (Data.Wifi) model.getData();
        int pos = 0;

        // A type that matches none of the three constants keeps pos at 0, so the spinner shows
        // WPA/WPA2.
        switch (data.type) {
            case WPA:
                pos = 0;
                break;

            case WEP:
                pos = 1;
                break;

            case NOPASS:
                pos = 2;
                break;
        }

        layout.networkName.setText(data.name);
        layout.password.setText(data.password);
        layout.spinner.setSelection(pos);
        // Only "true", in any letter case, ticks the box; anything else, null included, leaves it
        // unticked.
        layout.checkbox.setChecked(Boolean.parseBoolean(data.hidden));
    }
}
