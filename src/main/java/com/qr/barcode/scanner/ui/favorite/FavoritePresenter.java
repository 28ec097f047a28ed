/*
 * Drives the favorites screen by reading favorite items from the catalog repository and telling
 * the view whether to show the list or the empty layout. Removals, reordering, clearing and
 * renaming go to the catalog repository, while sharing, saving and importing go to the storage
 * repository. Both init and updateFavoriteList go through updateEmpty, which sets the empty layout
 * and returns the decision. The list itself is shown only when there is at least one favorite. The
 * four share and export methods differ only in file format and in the boolean passed to
 * exportFavorite.
 */
package com.qr.barcode.scanner.ui.favorite;

import com.qr.barcode.scanner.basic.BasePresenter;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.repositories.CatalogRepository;
import com.qr.barcode.scanner.repositories.StorageCodeModelRepository;
import com.qr.barcode.scanner.ui.NavigationAdapter;
import com.qr.barcode.scanner.views.FavoriteView;

import java.util.ArrayList;

public class FavoritePresenter extends BasePresenter {
    private final String TAG = FavoritePresenter.class.getSimpleName();
    private final FavoriteView favoriteView;
    private final CatalogRepository catalogRepository;
    private final StorageCodeModelRepository storageCodeModelRepository;
    private final NavigationAdapter navigationAdapter;

    public FavoritePresenter(FavoriteView favoriteView,
                             CatalogRepository catalogRepository,
                             NavigationAdapter navigationAdapter,
                             StorageCodeModelRepository storageCodeModelRepository) {
        this.favoriteView = favoriteView;
        this.catalogRepository = catalogRepository;
        this.navigationAdapter = navigationAdapter;
        this.storageCodeModelRepository = storageCodeModelRepository;
    }

    @Override
    public void init() {
        updateFavoriteList();
    }

    public void updateFavoriteList() {
        // updateEmpty has already switched the empty layout, so this branch only hides or fills
        // the list; the items are fetched again for display.
        if(updateEmpty()) {
            favoriteView.hideFavoriteList();
        } else {
            favoriteView.showFavoriteList(catalogRepository.getFavoriteItems());
        }
    }

    /**
     * Returns true exactly when the repository holds zero favorites, and as a side effect shows or
     * hides the empty layout, so callers get the view update and the decision from one call.
     */
    public boolean updateEmpty(){
        boolean empty;
        if (catalogRepository.getFavoriteItems().size() == 0) {
            empty = true;
        } else {
            empty = false;
        }
        if (empty)
            favoriteView.showEmpty();
        else
            favoriteView.hideEmpty();

        return empty;
    }

    /**
     * Only the empty state is re-evaluated after the repository removal; the displayed list is not
     * reloaded here.
     */
    public void removeFavoriteItem(CodeModel codeModel){
        catalogRepository.removeFavoriteItem(codeModel);
        updateEmpty();
    }

    public void openChangeNameDialog(CodeModel codeModel){
        // When the rename dialog hides, the list is refilled from the repository so the new name
        // appears; the empty state is not re-checked here.
        navigationAdapter.openChangeNameDialog(codeModel).addHideListener(() -> {
            favoriteView.showFavoriteList(catalogRepository.getFavoriteItems());
        });
    }

    /**
     * The view is put into the empty state directly, without asking the repository for the count
     * again.
     */
    public void clearFavorites(){
        catalogRepository.clearFavorite();
        favoriteView.hideFavoriteList();
        favoriteView.showEmpty();
    }

    /**
     * Positions are passed through unchanged and the view is not refreshed here.
     */
    public void moveFavoriteItem(int fromPosition, int toPosition) {
        catalogRepository.moveFavoriteItem(fromPosition, toPosition);
    }

    /**
     * A null model exports every favorite, otherwise only that model; the trailing true is what
     * separates sharing from the export methods below, which pass false.
     */
    public void shareCsv(CodeModel codeModel){
        if(codeModel == null)
            storageCodeModelRepository.exportFavorite(catalogRepository.getFavoriteItems(), StorageCodeModelRepository.Extension.CSV, true);
        else
            storageCodeModelRepository.exportFavorite(codeModel, StorageCodeModelRepository.Extension.CSV, true);
    }

    public void shareTxt(CodeModel codeModel){
        if(codeModel == null)
            storageCodeModelRepository.exportFavorite(catalogRepository.getFavoriteItems(), StorageCodeModelRepository.Extension.TXT, true);
        else
            storageCodeModelRepository.exportFavorite(codeModel, StorageCodeModelRepository.Extension.TXT, true);
    }

    public void exportCsv(CodeModel codeModel){
        if(codeModel == null)
            storageCodeModelRepository.exportFavorite(catalogRepository.getFavoriteItems(), StorageCodeModelRepository.Extension.CSV, false);
        else
            storageCodeModelRepository.exportFavorite(codeModel, StorageCodeModelRepository.Extension.CSV, false);
    }

    public void exportTxt(CodeModel codeModel){
        if(codeModel == null)
            storageCodeModelRepository.exportFavorite(catalogRepository.getFavoriteItems(), StorageCodeModelRepository.Extension.TXT, false);
        else
            storageCodeModelRepository.exportFavorite(codeModel, StorageCodeModelRepository.Extension.TXT, false);
    }

    public void importCsv(){
        // Every imported entry goes to favorites and is marked favorite. Entries are put
        // at the front in import order and appended to history. Nothing is compared with entries
        // already stored, so importing the same file twice adds them twice.
        storageCodeModelRepository.startImportIntent(list -> {
            for (CodeModel codeModel : list) {
                codeModel.setFavorite(true);
            }
            ArrayList<CodeModel> favoriteArray = catalogRepository.getFavoriteCatalog().getAll();
            // For example, existing favorites [A, B] and imported [X, Y] become [X, Y, A, B].
            favoriteArray.addAll(0, list);
            catalogRepository.getFavoriteCatalog().setAll(favoriteArray);

            ArrayList<CodeModel> historyArray = catalogRepository.getHistoryCatalog().getAll();
            historyArray.addAll(list);
            catalogRepository.getHistoryCatalog().setAll(historyArray);

            // Refreshing through updateFavoriteList also turns off the empty layout when favorites
            // were empty before the import.
            updateFavoriteList();
        });
    }
}
