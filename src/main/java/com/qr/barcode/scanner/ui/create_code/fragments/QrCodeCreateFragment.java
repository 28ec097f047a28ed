package com.qr.barcode.scanner.ui.create_code.fragments;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.zxing.BarcodeFormat;
import com.qr.barcode.scanner.R;

/**
 * Base for the QR code forms: the code is always a QR code, and the check action saves it. Each
 * form decides itself which input is valid.
 */
public abstract class QrCodeCreateFragment extends BaseCreateFragment {

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_check, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_check) {
            // Invalid input is not saved; the presenter marks the first empty field instead.
            createPresenter.saveCodeModel(requireContext());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.QR_CODE;
    }
}
