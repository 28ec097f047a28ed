/*
 * Keeps two persisted lists of scanned codes, history and favorites, and keeps a model's favorite
 * flag in step with both when it changes. Each lookup reads the stored list again, so callers get
 * fresh copies and must write changes back through this class.
 */
package com.qr.barcode.scanner.repositories;

import android.text.TextUtils;

import com.qr.barcode.scanner.models.code.CodeModel;

import java.util.ArrayList;
import java.util.Collections;

public class CatalogRepository {

    private LocalRepository<CodeModel> favoriteCatalog;
    private LocalRepository<CodeModel> historyCatalog;

    public CatalogRepository(LocalRepository<CodeModel> favoriteCatalog, LocalRepository<CodeModel> historyCatalog) {
        this.favoriteCatalog = favoriteCatalog;
        this.historyCatalog = historyCatalog;
    }

    public LocalRepository<CodeModel> getFavoriteCatalog() {
        return favoriteCatalog;
    }

    public LocalRepository<CodeModel> getHistoryCatalog() {
        return historyCatalog;
    }

    /**
     * The flag is flipped before storing, so the favorite copy that is added and the history copy
     * that is replaced both carry the new value. The history update only replaces an entry with
     * the same id and adds none.
     */
    public void changeFavoriteState(CodeModel codeModel) {
        boolean isFavorite = codeModel.isFavorite();
        codeModel.setFavorite(!isFavorite);
        if (isFavorite) {
            favoriteCatalog.remove(codeModel.getId());
        } else {
            favoriteCatalog.add(codeModel);
        }
        historyCatalog.update(codeModel);
    }

    public boolean isFavorite(CodeModel codeModel) {
        // getFavoriteItems re-reads and parses the stored list on every call, which here means
        // twice per pass of the loop.
        for (int i = 0; i < getFavoriteItems().size(); i++) {
            if (TextUtils.equals(getFavoriteItems().get(i).getId(), codeModel.getId())) {
                return true;
            }
        }
        return false;
    }

    public CodeModel getFavoriteById(String id) {
        for (int i = 0; i < getFavoriteItems().size(); i++) {
            if (TextUtils.equals(getFavoriteItems().get(i).getId(), id)) {
                return getFavoriteItems().get(i);
            }
        }
        return null;
    }

    public CodeModel getHistoryById(String id) {
        for (int i = 0; i < getHistoryItems().size(); i++) {
            if (TextUtils.equals(getHistoryItems().get(i).getId(), id)) {
                return getHistoryItems().get(i);
            }
        }
        return null;
    }

    /**
     * History is searched first, and favorites are tried only when no history entry has this id.
     */
    public CodeModel getModelById(String id) {
        CodeModel codeModel = getHistoryById(id);
        return codeModel == null ? getFavoriteById(id) : codeModel;
    }

    /**
     * Positions count from the end of the stored list, since add appends items last. For example,
     * stored [A,B,C] reverses to [C,B,A]; moving 0 to 2 gives [B,A,C], which is stored back as
     * [C,A,B].
     */
    public void moveFavoriteItem(int oldPosition, int newPosition) {
        ArrayList<CodeModel> items = favoriteCatalog.getAll();
        Collections.reverse(items);
        CodeModel movedObj = items.get(oldPosition);
        items.remove(oldPosition);
        items.add(newPosition, movedObj);
        Collections.reverse(items);
        favoriteCatalog.setAll(items);
    }

    public void removeFavoriteItem(CodeModel codeModel) {
        changeFavoriteState(codeModel);
        // Whichever branch changeFavoriteState took, this leaves no favorite entry with the id.
        favoriteCatalog.remove(codeModel.getId());
    }

    public void changeModelName(CodeModel codeModel, String name) {
        codeModel.setName(name);
        historyCatalog.update(codeModel);
        favoriteCatalog.update(codeModel);
    }

    public void addHistoryItem(CodeModel codeModel) {
        historyCatalog.add(codeModel);
    }

    public void removeHistoryItem(CodeModel codeModel) {
        historyCatalog.remove(codeModel.getId());
    }

    public void clearHistory() {
        historyCatalog.clear();
    }

    public void clearFavorite() {
        // Each item goes through removeFavoriteItem so that its history copy gets the flipped
        // flag; the loop walks a list read before any removal.
        for (CodeModel codeModel : getFavoriteItems()) {
            removeFavoriteItem(codeModel);
        }
        favoriteCatalog.clear();
    }

    public ArrayList<CodeModel> getHistoryItems() {
        return historyCatalog.getAll();
    }

    public ArrayList<CodeModel> getFavoriteItems() {
        return favoriteCatalog.getAll();
    }
}
