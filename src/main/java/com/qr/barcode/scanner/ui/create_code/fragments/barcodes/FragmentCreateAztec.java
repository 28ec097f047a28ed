/*
 * Fragment for creating an Aztec code on the big barcode layout. It accepts free text, shows the
 * my_qr string as its title with the result icon hidden, and reports AZTEC as the format.
 */
package com.qr.barcode.scanner.ui.create_code.fragments.barcodes;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.ui.create_code.fragments.BarcodeBigFragment;

public class FragmentCreateAztec extends BarcodeBigFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super.onViewCreated, so the plain-text input type overrides whatever the
        // parent layout set.
        layout.editText.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
    }

    @Override
    public void initTitle() {
        layout.iconResult.setVisibility(View.GONE);
        layout.title.setText(getResources().getString(R.string.my_qr));
        // setPadding takes pixels, so this 50 inset does not scale with screen density.
        layout.title.setPadding(50, 0, 0, 0);
    }

    @Override
    public BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.AZTEC;
    }
}
