/*
 * Callbacks FavoritePresenter uses to drive the favorites screen: the list, the empty state,
 * popups, undo, the clear dialog, edit and share.
 */
package com.qr.barcode.scanner.views;

import android.view.View;

import com.qr.barcode.scanner.models.code.CodeModel;

import java.util.ArrayList;

/**
 * The favorites screen as FavoritePresenter drives it.
 */
public interface FavoriteView {
    void showFavoriteList(ArrayList<CodeModel> favoriteModels);

    void hideFavoriteList();

    /**
     * pos is the row's position in the shown list, so exactly that row is removed;
     * showUndoDeleteSnackbar takes the same model and position.
     */
    void removeListItem(CodeModel model, int pos);

    void showEmpty();

    void hideEmpty();

    void showOptionsPopup(View v);

    void showItemPopup(View v, CodeModel model, int pos);

    void showSaveOrSharePopup(View v, CodeModel model, boolean isCsv);

    void showUndoDeleteSnackbar(CodeModel model, int pos);

    void showFavoriteClearDialog();

    void openEditFragment(CodeModel model);

    void share(CodeModel model);
}
