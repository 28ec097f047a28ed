package com.qr.barcode.scanner.models.export_import.repository_data;

import android.os.Environment;

import com.qr.barcode.scanner.repositories.BaseExportImportRepository;
import com.qr.barcode.scanner.utils.TimeUtils;

/**
 * Export files of the history: "history_" + name + the time of this object's creation, in the
 * QRCodes folder of the shared Documents. The default name is empty, so a whole list gives
 * history_2024-03-05_12-00-00.csv and a single code named "Wifi" history_Wifi_<time>.csv.
 */
public class HistoryRepositoryData extends BaseExportImportRepository.RepositoryData {

    // Taken once, so the name and the path of one export agree.
    private final String time = TimeUtils.convertToString(System.currentTimeMillis(), "yyyy-MM-dd_HH-mm-ss");

    @Override
    public String getDefaultPrefix() {
        return "history_";
    }

    @Override
    public String getDefaultName() {
        return "";
    }

    @Override
    public String getDefaultPostfix() {
        return time;
    }

    @Override
    public String getFolderPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getPath() + "/QRCodes";
    }
}
