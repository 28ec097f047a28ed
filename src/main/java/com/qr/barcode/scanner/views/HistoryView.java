/*
 * Callbacks HistoryPresenter uses to drive the history screen: the list, the empty state, popups,
 * the clear dialog, undo, edit, share and toasts.
 */
package com.qr.barcode.scanner.views;

import android.view.View;

import com.qr.barcode.scanner.models.code.CodeListModel;
import com.qr.barcode.scanner.models.code.CodeModel;

import java.util.ArrayList;

/**
 * The history screen as HistoryPresenter drives it.
 */
public interface HistoryView {
    /**
     * items mixes DateModel day headers and code rows, all as CodeListModel.
     */
    void showHistoryList(ArrayList<CodeListModel> items);

    void hideHistoryList();

    void showEmpty();

    void hideEmpty();

    void showOptionsPopup(View attachView);

    void showItemPopup(View attachView, CodeModel codeModel, int adapterPos);

    /**
     * isCsv picks the CSV export when true and the TXT export when false.
     */
    void showSaveOrSharePopup(View attachView, CodeModel codeModel, boolean isCsv);

    void showHistoryClearDialog();

    void showUndoDeleteSnackbar(CodeModel codeModel, int adapterPos);

    void openEditFragment(CodeModel codeModel);

    void share(CodeModel codeModel);

    void showToast(String msg);
}
