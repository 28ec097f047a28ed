/*
 * Callbacks ResultPresenter uses to drive ResultFragment; the two showToast overloads take either
 * a ready text or a string resource id.
 */
package com.qr.barcode.scanner.views;

import android.content.Intent;
import android.graphics.Bitmap;

import com.qr.barcode.scanner.models.ResultButtonModel;
import com.qr.barcode.scanner.models.code.CodeModel;

import java.util.ArrayList;

/**
 * The scan result screen as ResultPresenter drives it.
 */
public interface ResultView {
    void showCodeImage(Bitmap bitmap);

    void showCodeInfo(CodeModel codeModel);

    void updateFavoriteState(boolean isFavorite);

    /**
     * codeModel comes with the buttons because each button's makeAction needs the code it acts on.
     */
    void showActionsList(ArrayList<ResultButtonModel> buttons, CodeModel codeModel);

    void openIntent(Intent intent);

    void showToast(String message);

    void showToast(int messageRes);

    void hideFragment();

    void openEditFragment(CodeModel codeModel);
}
