/*
 * Builds the history screen's content by reading history items from the catalog repository and
 * turning them into one flat list in which each calendar day has a date header followed by that
 * day's codes. The result is handed to HistoryView, or the empty state is shown instead.
 * updateHistoryList is the shared refresh path for init, for the end of the rename dialog and for
 * import. Favorite toggling, removal and clearing go to the catalog repository, and exports and
 * imports go to the storage repository, with a null model meaning the whole history.
 */
package com.qr.barcode.scanner.ui.history;

import android.annotation.SuppressLint;

import com.qr.barcode.scanner.basic.BasePresenter;
import com.qr.barcode.scanner.models.code.CodeListModel;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.models.code.DateModel;
import com.qr.barcode.scanner.repositories.CatalogRepository;
import com.qr.barcode.scanner.repositories.StorageCodeModelRepository;
import com.qr.barcode.scanner.ui.NavigationAdapter;
import com.qr.barcode.scanner.views.HistoryView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HistoryPresenter extends BasePresenter {
    private final HistoryView historyView;
    private final CatalogRepository catalogRepository;
    private final StorageCodeModelRepository storageCodeModelRepository;
    private final NavigationAdapter navigationAdapter;

    public HistoryPresenter(HistoryView historyView,
                            CatalogRepository catalogRepository,
                            NavigationAdapter navigationAdapter,
                            StorageCodeModelRepository storageCodeModelRepository) {
        this.historyView = historyView;
        this.catalogRepository = catalogRepository;
        this.navigationAdapter = navigationAdapter;
        this.storageCodeModelRepository = storageCodeModelRepository;
    }

    @Override
    public void init() {
        updateHistoryList();
    }

    public void updateHistoryList() {
        // updateEmpty has already set the empty layout; the list is grouped and shown only when
        // history is not empty.
        if(updateEmpty()) {
            historyView.hideHistoryList();
        } else {
            historyView.showHistoryList(getGroupedList(catalogRepository.getHistoryItems()));
        }
    }

    public boolean updateEmpty(){
        boolean empty;
        if (catalogRepository.getHistoryItems().size() == 0) {
            empty = true;
        } else {
            empty = false;
        }
        if (empty)
            historyView.showEmpty();
        else
            historyView.hideEmpty();

        return empty;
    }

    public void openChangeNameDialog(CodeModel codeModel){
        // The method reference reloads the whole grouped list once the rename dialog hides, so the
        // renamed row is redrawn in place.
        navigationAdapter.openChangeNameDialog(codeModel).addHideListener(this::updateHistoryList);
    }

    @SuppressLint("UseSparseArrays")
    private ArrayList<CodeListModel> getGroupedList(ArrayList<CodeModel> array) {
        ArrayList<CodeListModel> itemList = new ArrayList<>();

        HashMap<Integer, List<CodeModel>> map = new HashMap<>();
        for (int i = 0; i < array.size(); i++) {
            CodeModel codeModel = array.get(i);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(codeModel.getTimestamp()));
            // Multiplying by 366, which is at least the number of days in any year, keeps keys
            // unique per day and in time order. The last day of a leap year Y gives Y*366+366,
            // below the first day of Y+1, which gives Y*366+367.
            int yearInDays = calendar.get(Calendar.YEAR) * 366;
            int day = calendar.get(Calendar.DAY_OF_YEAR);
            Integer dayKey = yearInDays + day;

            List<CodeModel> groupArray = map.get(dayKey);
            if (groupArray == null)
                groupArray = new ArrayList<>();

            groupArray.add(codeModel);
            map.put(dayKey, groupArray);
        }

        ArrayList<Integer> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);
        // Sorting and then reversing puts the most recent day first.
        Collections.reverse(keys);

        for (int i = 0; i < keys.size(); i++) {
            List<CodeModel> history = map.get(keys.get(i));
            // This reverses the day's codes relative to their order in the repository list; only
            // the map's own list is changed. The header takes the timestamp of the first code
            // after reversing, and get(0) cannot fail because a bucket exists only once a code has
            // been added to it.
            Collections.reverse(history);

            itemList.add(new DateModel(history.get(0).getTimestamp()));
            itemList.addAll(history);
        }

        return itemList;
    }

    public void changeFavoriteState(CodeModel codeModel){
        catalogRepository.changeFavoriteState(codeModel);
    }

    public void removeHistoryItem(CodeModel codeModel){
        // Only the empty state is re-evaluated here; the row was already taken out of the
        // displayed adapter by the fragment.
        catalogRepository.removeHistoryItem(codeModel);
        updateEmpty();
    }

    public void clearHistory(){
        // The view is set to the empty state directly, without querying the repository again.
        catalogRepository.clearHistory();
        historyView.hideHistoryList();
        historyView.showEmpty();
    }

    /**
     * A null model exports the whole history, otherwise only that model; true marks sharing, and
     * the export methods pass false.
     */
    public void shareCsv(CodeModel codeModel){
        if(codeModel == null)
            storageCodeModelRepository.exportHistory(catalogRepository.getHistoryItems(), StorageCodeModelRepository.Extension.CSV, true);
        else
            storageCodeModelRepository.exportHistory(codeModel, StorageCodeModelRepository.Extension.CSV, true);
    }

    public void shareTxt(CodeModel codeModel){
        if(codeModel == null)
            storageCodeModelRepository.exportHistory(catalogRepository.getHistoryItems(), StorageCodeModelRepository.Extension.TXT, true);
        else
            storageCodeModelRepository.exportHistory(codeModel, StorageCodeModelRepository.Extension.TXT, true);
    }

    public void exportCsv(CodeModel codeModel){
        if(codeModel == null)
            storageCodeModelRepository.exportHistory(catalogRepository.getHistoryItems(), StorageCodeModelRepository.Extension.CSV, false);
        else
            storageCodeModelRepository.exportHistory(codeModel, StorageCodeModelRepository.Extension.CSV, false);
    }

    public void exportTxt(CodeModel codeModel){
        if(codeModel == null)
            storageCodeModelRepository.exportHistory(catalogRepository.getHistoryItems(), StorageCodeModelRepository.Extension.TXT, false);
        else
            storageCodeModelRepository.exportHistory(codeModel, StorageCodeModelRepository.Extension.TXT, false);
    }

    public void importCsv(){
        // Imported codes are appended to history unchanged. Unlike the favorites import, only
        // codes already flagged favorite go into favorites, each inserted at index 0 one after
        // another, so they end up reversed: imported favorites X then Y give [Y, X, existing
        // favorites].
        storageCodeModelRepository.startImportIntent(list -> {
            ArrayList<CodeModel> historyArray = catalogRepository.getHistoryCatalog().getAll();
            historyArray.addAll(list);
            catalogRepository.getHistoryCatalog().setAll(historyArray);

            ArrayList<CodeModel> favoriteArray = catalogRepository.getFavoriteCatalog().getAll();
            for(CodeModel codeModel: list) {
                if(codeModel.isFavorite()) {
                    favoriteArray.add(0, codeModel);
                }
            }
            catalogRepository.getFavoriteCatalog().setAll(favoriteArray);

            // Refreshing regroups the history, so appended codes appear under their own day
            // headers.
            updateHistoryList();
        });
    }
}
