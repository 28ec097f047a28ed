/*
 * Edits a URL barcode whose value is the field's text as typed, with no scheme added and no format
 * checked, so any non-empty text passes. Loading a saved code reads the url from its Data.Url data
 * rather than its raw value. Hiding goes through the activity's back press, and the host is handed
 * back as MainActivity.
 */
package com.qr.barcode.scanner.ui.create_code.fragments.qr_codes;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.databinding.FragmentCreateUrlBinding;
import com.qr.barcode.scanner.models.Data;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.ui.create_code.fragments.QrCodeCreateFragment;
import com.qr.barcode.scanner.ui.main.MainActivity;

public class FragmentCreateUrl extends QrCodeCreateFragment {

    private FragmentCreateUrlBinding layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = DataBindingUtil.inflate(inflater, R.layout.fragment_create_url, container, false);
        return layout.getRoot();
    }

    @Override
    public boolean isInputValid() {
        return !TextUtils.isEmpty(layout.editText.getEditText().getText().toString());
    }

    @Override
    public String generateBarcodeValue() {
        return layout.editText.getEditText().getText().toString();
    }

    @Override
    public void fillCodeModelInfo(CodeModel model) {
        Data.Url data = (Data.Url) model.getData();
        layout.editText.getEditText().setText(data.url);
    }

    @Override
    public void hideFragment() {
        // Hiding relies on the activity's back handling, so whatever that does on back decides the
        // next screen.
        requireActivity().onBackPressed();
    }

    @Override
    public MainActivity getParent() {
        // Throws ClassCastException if the host activity is not a MainActivity.
        return (MainActivity) requireActivity();
    }
}
