/*
 * Base for fixed-length barcode editors on the smaller layout. getLimitCount sets both the input
 * cap and the exact length required, so a valid value can neither exceed the limit nor fall short
 * of it.
 */
package com.qr.barcode.scanner.ui.create_code.fragments;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.databinding.FragmentCreateBarcode1Binding;
import com.qr.barcode.scanner.models.code.CodeModel;

import java.util.Objects;

public abstract class BarcodeLittleLimitFragment extends BarcodeCreateFragment {
    public FragmentCreateBarcode1Binding layout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout = DataBindingUtil.inflate(inflater, R.layout.fragment_create_barcode_1, container, false);
        // This runs right after inflation, so getLimitCount must not depend on state that is set
        // up later. Overriding initEditText without calling super drops the limit.
        initEditText();
        return layout.getRoot();
    }

    public void initEditText() {
        setMaxCountForEdit();
    }

    private void setMaxCountForEdit() {
        // The filter blocks typed or pasted text past the limit; for example, with a limit of 8
        // the ninth character is rejected. The counter shows progress toward the same number.
        InputFilter[] filters = {new InputFilter.LengthFilter(getLimitCount())};
        layout.editText.getEditText().setFilters(filters);
        layout.editText.setCounterEnabled(true);
        layout.editText.setCounterMaxLength(getLimitCount());
    }

    // Valid only when the value has exactly the required length
    @Override
    public boolean isInputValid() {
        // With a limit of 8, seven characters fail and eight pass; the super check rejects only an
        // empty value.
        return super.isInputValid() && Objects.requireNonNull(layout.editText.getEditText()).getText().length() == getLimitCount();
    }

    @Override
    public void fillCodeModelInfo(CodeModel codeModel) {
        layout.editText.getEditText().setText(codeModel.getValue());
    }

    @Override
    public String generateBarcodeValue() {
        return layout.editText.getEditText().getText().toString();
    }

    public abstract int getLimitCount();
}
