/*
 * Data Matrix fragment on the big barcode layout. It takes numeric input, reports DATA_MATRIX as
 * the format, and shares the Aztec screen's title handling: the my_qr string with the result icon
 * hidden.
 */
package com.qr.barcode.scanner.ui.create_code.fragments.barcodes;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.ui.create_code.fragments.BarcodeBigFragment;

public class FragmentCreateDataMatrix extends BarcodeBigFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set after the parent's view setup, which limits the keyboard to digits.
        layout.editText.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public void initTitle() {
        layout.iconResult.setVisibility(View.GONE);
        layout.title.setText(getResources().getString(R.string.my_qr));
        // The 50 here is raw pixels, so the left inset varies in physical size across screen
        // densities.
        layout.title.setPadding(50, 0, 0, 0);
    }

    @Override
    public BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.DATA_MATRIX;
    }
}
