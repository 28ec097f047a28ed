/*
 * Builds an SMS barcode from a phone field and a message field, and refills both fields from a
 * saved code's SMS data. Input is valid once the phone is non-empty, and the message may be left
 * empty. onCreateView sets the binding that every other method reads the two fields through.
 */
package com.qr.barcode.scanner.ui.create_code.fragments.qr_codes;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.databinding.FragmentCreateSmsBinding;
import com.qr.barcode.scanner.models.Data;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.ui.create_code.fragments.QrCodeCreateFragment;

public class FragmentCreateSms extends QrCodeCreateFragment {

    private FragmentCreateSmsBinding layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = DataBindingUtil.inflate(inflater, R.layout.fragment_create_sms, container, false);
        return layout.getRoot();
    }

    @Override
    public boolean isInputValid() {
        // Only a zero-length phone fails: a phone made only of spaces passes, since
        // TextUtils.isEmpty checks length alone.
        return !TextUtils.isEmpty(layout.phone.getText().toString());
    }

    @Override
    public String generateBarcodeValue() {
        // The value has the form "sms:" + phone + "?body=" + encoded body, for example phone 555
        // and body "hi & bye" give "sms:555?body=hi%20%26%20bye". An empty message still ends in
        // "?body=".
        String phone = layout.phone.getText().toString();
        String body = layout.message.getText().toString();
        return "sms:" + phone + "?body=" + Uri.encode(body);
    }

    @Override
    public void fillCodeModelInfo(CodeModel model) {
        // The cast assumes the model holds Data.Sms, and any other data type throws
        // ClassCastException.
        Data.Sms data = (Data.Sms) model.getData();
        layout.phone.setText(data.phone);
        layout.message.setText(data.body);
    }
}
