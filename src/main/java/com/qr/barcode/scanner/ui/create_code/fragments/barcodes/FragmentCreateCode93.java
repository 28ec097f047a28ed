/*
 * Code 93 fragment on the big barcode layout, with numeric input, a literal CODE_93 title and the
 * CODE_93 format for generation.
 */
package com.qr.barcode.scanner.ui.create_code.fragments.barcodes;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.qr.barcode.scanner.ui.create_code.fragments.BarcodeBigFragment;

public class FragmentCreateCode93 extends BarcodeBigFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Ordered after super.onViewCreated, so this numeric input type is the one that stays in
        // effect.
        layout.editText.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public void initTitle() {
        layout.title.setText("CODE_93");
    }

    @Override
    public BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.CODE_93;
    }
}
