/*
 * Builds a geo URI for a QR code from two coordinate fields and an optional query, and loads a
 * stored location code back into those fields.
 */
package com.qr.barcode.scanner.ui.create_code.fragments.qr_codes;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.databinding.FragmentCreateGeoBinding;
import com.qr.barcode.scanner.models.Data;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.ui.create_code.fragments.QrCodeCreateFragment;

public class FragmentCreateGeo extends QrCodeCreateFragment {


    private FragmentCreateGeoBinding layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = DataBindingUtil.inflate(inflater, R.layout.fragment_create_geo, container, false);
        return layout.getRoot();
    }


    @Override
    public boolean isInputValid() {
        // Both coordinate fields must have text; the query may be empty.
        return !TextUtils.isEmpty(layout.cord1.getText().toString()) &&
                !TextUtils.isEmpty(layout.cord2.getText().toString());
    }

    @Override
    public String generateBarcodeValue() {
        String cord1 = layout.cord1.getText().toString();
        String cord2 = layout.cord2.getText().toString();
        String q = layout.query.getText().toString();

        StringBuilder sb = new StringBuilder();
        sb.append("geo:");
        // The coordinates go in exactly as typed, separated by a comma, with no check that they
        // are numbers.
        sb.append(cord1).append(",");
        sb.append(cord2);
        // The query is encoded, so a '&' or '#' in it stays in it.
        sb.append("?q=").append(Uri.encode(q));
        return sb.toString();
    }

    @Override
    public void fillCodeModelInfo(CodeModel codeModel) {
        // The model's data must be a Data.Gps for this cast.
        Data.Gps data = (Data.Gps) codeModel.getData();
        layout.cord1.setText(data.cord1);
        layout.cord2.setText(data.cord2);
        layout.query.setText(data.q);
    }
}
