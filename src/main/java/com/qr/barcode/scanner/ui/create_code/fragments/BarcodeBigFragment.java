/*
 * Base for create screens whose value is typed into the larger barcode layout. Subclasses supply
 * the title and the format, while this class moves the value between the model and the single text
 * field.
 */
package com.qr.barcode.scanner.ui.create_code.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.databinding.FragmentCreateBarcode2Binding;
import com.qr.barcode.scanner.models.code.CodeModel;

public abstract class BarcodeBigFragment extends BarcodeCreateFragment {
    public FragmentCreateBarcode2Binding layout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout = DataBindingUtil.inflate(inflater, R.layout.fragment_create_barcode_2, container, false);
        return layout.getRoot();
    }

    @Override
    public void fillCodeModelInfo(CodeModel codeModel) {
        layout.editText.getEditText().setText(codeModel.getValue());
    }

    @Override
    public String generateBarcodeValue() {
        return layout.editText.getEditText().getText().toString();
    }
}
