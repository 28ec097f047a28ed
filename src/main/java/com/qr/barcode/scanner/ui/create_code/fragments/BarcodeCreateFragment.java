/*
 * Adds the check action shared by the barcode editors. Tapping it saves through the presenter, and
 * input counts as valid whenever the generated value is not empty. Subclasses set the title when
 * the view is created.
 */
package com.qr.barcode.scanner.ui.create_code.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qr.barcode.scanner.R;

public abstract class BarcodeCreateFragment extends BaseCreateFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitle();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_check, menu);
    }

    @Override
    public boolean isInputValid() {
        return !TextUtils.isEmpty(generateBarcodeValue());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // createPresenter is only created in BaseCreateFragment.onViewCreated, so this relies on
        // the menu being used after that point. The item is still passed to super, and super's
        // result is returned.
        if (item.getItemId() == R.id.action_check) {
            createPresenter.saveCodeModel(requireContext());
        }
        return super.onOptionsItemSelected(item);
    }

    public abstract void initTitle();
}
