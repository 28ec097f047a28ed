/*
 * Codabar fragment on the little barcode layout, with a digits-only keyboard, a literal CODABAR
 * title and the CODABAR format.
 */
package com.qr.barcode.scanner.ui.create_code.fragments.barcodes;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.qr.barcode.scanner.ui.create_code.fragments.BarcodeLittleFragment;

public class FragmentCreateCodabar extends BarcodeLittleFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is set after the parent's view setup, so the parent cannot undo it;
        // TYPE_CLASS_NUMBER brings up a numeric keyboard.
        layout.editText.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public void initTitle() {
        layout.title.setText("CODABAR");
    }

    @Override
    public BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.CODABAR;
    }
}
