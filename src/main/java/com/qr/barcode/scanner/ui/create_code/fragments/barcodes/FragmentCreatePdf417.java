/*
 * PDF417 fragment on the big barcode layout, with free text input, a literal PDF_417 title and the
 * PDF_417 format for generation.
 */
package com.qr.barcode.scanner.ui.create_code.fragments.barcodes;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.qr.barcode.scanner.ui.create_code.fragments.BarcodeBigFragment;

public class FragmentCreatePdf417 extends BarcodeBigFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is set after the parent's view setup; TYPE_CLASS_TEXT gives a full text keyboard
        // rather than digits only.
        layout.editText.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
    }

    @Override
    public void initTitle() {
        layout.title.setText("PDF_417");
    }

    @Override
    public BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.PDF_417;
    }
}
