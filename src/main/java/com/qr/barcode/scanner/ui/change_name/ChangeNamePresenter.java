/*
 * Holds the rename logic behind ChangeNameView. getDataFromArgs decodes the CodeModel from JSON,
 * init fills the field, and changeModelName stores a non-empty name through CatalogRepository and
 * then closes the dialog.
 */
package com.qr.barcode.scanner.ui.change_name;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.qr.barcode.scanner.basic.BasePresenter;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.repositories.CatalogRepository;
import com.qr.barcode.scanner.utils.JSONManager;
import com.qr.barcode.scanner.views.ChangeNameView;

public class ChangeNamePresenter extends BasePresenter {
    private final String TAG = ChangeNamePresenter.class.getSimpleName();
    public static final String CODE_MODEL_JSON = "CODE_MODEL_JSON";

    private ChangeNameView changeNameView;
    private CodeModel codeModel;
    private CatalogRepository catalogRepository;

    public ChangeNamePresenter(ChangeNameView changeNameView, CatalogRepository catalogRepository) {
        this.changeNameView = changeNameView;
        this.catalogRepository = catalogRepository;
    }

    @Override
    public void init() {
        String hintText = changeNameView.getString(codeModel.getData().getNameRes());
        changeNameView.showHintText(hintText);
        Log.v(TAG, "name : " + codeModel.getName());
        // A name equal to the default type name is shown as an empty field
        if (TextUtils.equals(hintText, codeModel.getName())) {
            changeNameView.showText("");
        } else {
            changeNameView.showText(codeModel.getName());
        }
    }

    /**
     * An empty string leaves the stored name unchanged, but the dialog still closes. A string of
     * only spaces is not empty to TextUtils, so it is saved.
     */
    public void changeModelName(String value) {
        if (!TextUtils.isEmpty(value)) {
            catalogRepository.changeModelName(codeModel, value);
        }
        changeNameView.hideDialog();
    }

    public void getDataFromArgs(Bundle bundle) {
        if (bundle != null) {
            codeModel = JSONManager.importFromJSON(bundle.getString(CODE_MODEL_JSON), CodeModel.class);
        } else {
            Log.e(TAG, "Bundle is null, WHY???");
        }
    }
}
