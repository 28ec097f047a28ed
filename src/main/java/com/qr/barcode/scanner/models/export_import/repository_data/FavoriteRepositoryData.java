package com.qr.barcode.scanner.models.export_import.repository_data;

/**
 * Export files of the favorites: same folder and naming as the history, prefix "favorites_".
 */
public class FavoriteRepositoryData extends HistoryRepositoryData {

    @Override
    public String getDefaultPrefix() {
        return "favorites_";
    }
}
