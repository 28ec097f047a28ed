/*
 * Builds a mailto URI for a QR code from an address, a subject and a body, and loads a stored mail
 * code back into the same three fields.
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
import com.qr.barcode.scanner.databinding.FragmentCreateEmailBinding;
import com.qr.barcode.scanner.models.Data;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.ui.create_code.fragments.QrCodeCreateFragment;

public class FragmentCreateEmail extends QrCodeCreateFragment {


    private FragmentCreateEmailBinding layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = DataBindingUtil.inflate(inflater, R.layout.fragment_create_email, container, false);
        return layout.getRoot();
    }

    @Override
    public boolean isInputValid() {
        // Only the address is required; the subject and body may be empty.
        return !TextUtils.isEmpty(layout.email.getText().toString());
    }

    @Override
    public String generateBarcodeValue() {
        // The address goes in as typed, without encoding. An empty subject or body still adds its
        // empty parameter, giving mailto:<address>?subject=&body=. Uri.encode turns a subject of
        // "a b" into "a%20b".
        String email = layout.email.getText().toString();
        String subject = layout.subject.getText().toString();
        String body = layout.body.getText().toString();
        // Subject and body are encoded, so a '&', '?' or '#' in them stays in them.
        return "mailto:" + email + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body);
    }


    @Override
    public void fillCodeModelInfo(CodeModel codeModel) {
        // The model's data must be a Data.Mail for this cast.
        Data.Mail data = (Data.Mail) codeModel.getData();
        layout.email.setText(data.mail);
        layout.subject.setText(data.subject);
        layout.body.setText(data.body);
    }
}
