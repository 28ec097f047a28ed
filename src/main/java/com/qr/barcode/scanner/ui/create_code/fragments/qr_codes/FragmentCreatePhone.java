/*
 * Builds a tel: URI for a QR code from a single phone field, and loads a stored phone code back
 * into it.
 */
package com.qr.barcode.scanner.ui.create_code.fragments.qr_codes;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.databinding.FragmentCreatePhoneBinding;
import com.qr.barcode.scanner.models.Data;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.ui.create_code.fragments.QrCodeCreateFragment;

public class FragmentCreatePhone extends QrCodeCreateFragment {


    private FragmentCreatePhoneBinding layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = DataBindingUtil.inflate(inflater, R.layout.fragment_create_phone, container, false);
        return layout.getRoot();
    }

    @Override
    public boolean isInputValid() {
        // The only rule is that the phone field is not empty.
        return !TextUtils.isEmpty(layout.phone.getText().toString());
    }

    @Override
    public String generateBarcodeValue() {
        String phone = layout.phone.getText().toString();
        // The text goes in as typed, with no spaces removed and nothing encoded, so "555 01" gives
        // "tel:555 01".
        return "tel:" + phone;
    }

    @Override
    public void fillCodeModelInfo(CodeModel codeModel) {
        // The model's data must be a Data.Phone for this cast.
        Data.Phone data = (Data.Phone) codeModel.getData();
        layout.phone.setText(data.phone);
    }
}
