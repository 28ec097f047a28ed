/*
 * UPC-A fragment on the little limited layout, with numeric input, a literal UPC_A title, the
 * UPC_A format and a limit count of 12.
 */
package com.qr.barcode.scanner.ui.create_code.fragments.barcodes;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.qr.barcode.scanner.ui.create_code.fragments.BarcodeLittleLimitFragment;

public class FragmentCreateUpcA extends BarcodeLittleLimitFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Placed after super.onViewCreated so this digit keyboard overrides the parent's input
        // type.
        layout.editText.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public void initTitle() {
        layout.title.setText("UPC_A");
    }

    @Override
    public BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.UPC_A;
    }

    @Override
    public int getLimitCount() {
        // 12 equals the full length of a UPC-A code, check digit included.
        return 12;
    }
}
