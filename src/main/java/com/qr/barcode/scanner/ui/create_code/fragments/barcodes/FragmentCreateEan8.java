/*
 * EAN-8 fragment on the little limited layout, with numeric input, a literal EAN_8 title, the
 * EAN_8 format and a limit count of 7.
 */
package com.qr.barcode.scanner.ui.create_code.fragments.barcodes;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.qr.barcode.scanner.ui.create_code.fragments.BarcodeLittleLimitFragment;

public class FragmentCreateEan8 extends BarcodeLittleLimitFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // It is applied after the parent's setup, so the digit keyboard is what the user gets.
        layout.editText.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public void initTitle() {
        layout.title.setText("EAN_8");
    }

    @Override
    public BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.EAN_8;
    }

    @Override
    public int getLimitCount() {
        // 7 is one fewer than the 8 digits of an EAN-8 symbol, whose last digit is a check digit.
        return 7;
    }
}
