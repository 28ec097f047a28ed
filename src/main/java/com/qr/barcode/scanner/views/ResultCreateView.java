/*
 * Callbacks ResultCreatePresenter uses on the created-code screen: image and info, the favorite
 * star, menus, edit, share, toasts and closing.
 */
package com.qr.barcode.scanner.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.qr.barcode.scanner.models.code.CodeModel;

/**
 * The created-code screen as ResultCreatePresenter drives it.
 */
public interface ResultCreateView {
    void showCodeInfo(CodeModel codeModel);

    void showCodeImage(Bitmap bitmap);

    void updateFavoriteState(boolean isFavorite);

    void openIntent(Intent intent);

    void showOptionsPopup(View view);

    /**
     * isCsv chooses between the CSV and TXT variant of the share/save submenu.
     */
    void showSaveOrSharePopup(View view, boolean isCsv);

    void openEditFragment(CodeModel codeModel);

    void share(CodeModel codeModel);

    void showToast(String message);

    void hideFragment();
}
