/*
 * Edits a plain-text barcode. The value is the field's text exactly as typed, and loading a saved
 * code writes its raw value back into the field, so a value round-trips unchanged.
 */
package com.qr.barcode.scanner.ui.create_code.fragments.qr_codes;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.databinding.FragmentCreateTextBinding;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.ui.create_code.fragments.QrCodeCreateFragment;

public class FragmentCreateText extends QrCodeCreateFragment {

    private FragmentCreateTextBinding layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must be set here before the other methods run, as each one reads the text
        // field through it.
        layout = DataBindingUtil.inflate(inflater, R.layout.fragment_create_text, container, false);
        return layout.getRoot();
    }

    @Override
    public boolean isInputValid() {
        // Whitespace-only text counts as valid, since only a zero-length string fails
        // TextUtils.isEmpty.
        return !TextUtils.isEmpty(layout.text.getEditText().getText().toString());
    }

    @Override
    public String generateBarcodeValue() {
        return layout.text.getEditText().getText().toString();
    }

    @Override
    public void fillCodeModelInfo(CodeModel model) {
        layout.text.getEditText().setText(model.getValue());
    }
}
