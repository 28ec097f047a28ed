/*
 * Exports history or favorite models to CSV or TXT for an activity, and imports codes from a CSV
 * file the user picks. Export first checks the write permission. If it is missing, the arguments
 * are kept in fields and the permission launcher re-runs the same export once the user grants it.
 * Import stores a listener, opens the system content picker and hands the parsed models to that
 * listener. Results reach the user as a toast through MainView or are passed to MainPresenter for
 * sharing.
 */
package com.qr.barcode.scanner.repositories;

import android.Manifest;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.models.export_import.repository_data.FavoriteRepositoryData;
import com.qr.barcode.scanner.models.export_import.repository_data.HistoryRepositoryData;
import com.qr.barcode.scanner.ui.main.MainPresenter;
import com.qr.barcode.scanner.utils.PermissionUtil;
import com.qr.barcode.scanner.views.MainView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class StorageCodeModelRepository {

    public enum ExportRepository {
        FAVORITE, HISTORY
    }

    public enum Extension {
        CSV, TXT
    }

    public interface ImportListener {
        void onImportResult(ArrayList<CodeModel> codeModels);
    }

    private static final String TAG = StorageCodeModelRepository.class.getSimpleName();
    private final AppCompatActivity activity;
    private final MainPresenter mainPresenter;
    private final MainView mainView;
    private String WRITE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private ExportRepository exportRepository;
    private Extension extension;
    /**
     * This export is held while the permission prompt is open, and the next export that also needs
     * the permission overwrites it.
     */
    private ArrayList<CodeModel> codeModels;
    private ActivityResultLauncher<String> writePermission;
    private ActivityResultLauncher<String> getStorageCsv;
    /**
     * startImportIntent sets this, and it is cleared after one import attempt.
     */
    private ImportListener importListener;
    private boolean isSingle = false;
    private boolean needShare = false;

    public StorageCodeModelRepository(AppCompatActivity activity, MainView mainView, MainPresenter mainPresenter) {
        this.activity = activity;
        this.mainView = mainView;
        this.mainPresenter = mainPresenter;
        // AndroidX requires result launchers to be registered before the activity is started, so
        // this object must be built early, such as in onCreate.
        registerResultLaunchers();
    }

    private void registerResultLaunchers() {
        writePermission = activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                isGranted -> {
                    // A denied request drops the pending export without any message.
                    if (isGranted) {
                        export(codeModels, exportRepository, extension, isSingle, needShare);
                    }
                });
        getStorageCsv = activity.registerForActivityResult(new ActivityResultContracts.GetContent(),
                uri -> {
                    // the picker returns no uri when it is cancelled
                    if (uri == null) {
                        return;
                    }
                    // Stripping "document/raw:" turns a picker uri that wraps a raw file path into
                    // that path. Other uris give a path the reader may fail to open, and then the
                    // user is told the import failed and nothing is delivered.
                    String filePath = new File(uri.getPath().replace("document/raw:", "")).getPath();
                    Log.v(TAG, "filePath : " + filePath);
                    // Without a listener, the picked file is not read at all.
                    if (importListener != null) {
                        try {
                            ArrayList<CodeModel> codeModels = CsvRepository.getInstance(activity).importFile(filePath);
                            importListener.onImportResult(codeModels);
                        } catch (IOException e) {
                            mainView.showToast(activity.getString(R.string.import_failed));
                        }
                        // The listener is cleared after success or failure, so each
                        // startImportIntent call delivers at most one result.
                        importListener = null;
                    }
                });
    }

    /**
     * The single-model overloads pass isSingle true so the file name carries the model's name; the
     * list overloads pass false.
     */
    public void exportFavorite(CodeModel codeModel, Extension extension, boolean needShare) {
        export(new ArrayList<CodeModel>() {{
            add(codeModel);
        }}, ExportRepository.FAVORITE, extension, true, needShare);
    }

    public void exportHistory(CodeModel codeModel, Extension extension, boolean needShare) {
        export(new ArrayList<CodeModel>() {{
            add(codeModel);
        }}, ExportRepository.HISTORY, extension, true, needShare);
    }

    public void exportFavorite(ArrayList<CodeModel> codeModels, Extension extension, boolean needShare) {
        export(codeModels, ExportRepository.FAVORITE, extension, false, needShare);
    }

    public void exportHistory(ArrayList<CodeModel> codeModels, Extension extension, boolean needShare) {
        export(codeModels, ExportRepository.HISTORY, extension, false, needShare);
    }

    private void export(ArrayList<CodeModel> codeModels, ExportRepository exportRepository, Extension extension, boolean isSingle, boolean needShare) {
        if (PermissionUtil.isPermissionGranted(activity, WRITE_PERMISSION)) {
            // History data is the fallback when exportRepository matches neither case.
            BaseExportImportRepository.RepositoryData repositoryData = new HistoryRepositoryData();
            if (exportRepository == ExportRepository.HISTORY)
                repositoryData = new HistoryRepositoryData();
            else if (exportRepository == ExportRepository.FAVORITE)
                repositoryData = new FavoriteRepositoryData();

            String filePath = null;

            try {
                if (extension == Extension.CSV) {
                    // A fresh repository is built for each export, so no isSingle value or data
                    // carries over from an earlier one.
                    filePath = CsvRepository.getInstance(activity).setSingle(isSingle).setRepositoryData(repositoryData).setExportObject(codeModels).export().getFilePath();
                } else if (extension == Extension.TXT) {
                    filePath = TxtRepository.getInstance().setSingle(isSingle).setRepositoryData(repositoryData).setExportObject(codeModels).export().getFilePath();
                }
            } catch (IOException e) {
                mainView.showToast(activity.getString(R.string.export_failed));
            }

            // filePath stays null for any other extension, or when the file could not be written,
            // and then no path is shown or shared.
            if (filePath != null) {
                if (needShare) {
                    mainPresenter.shareFile(filePath);
                } else {
                    mainView.showToast(filePath);
                }
            }
        } else {
            // The list is copied so that later changes by the caller do not alter what is exported
            // after the grant.
            this.codeModels = new ArrayList<>(codeModels);
            this.extension = extension;
            this.exportRepository = exportRepository;
            this.needShare = needShare;
            this.isSingle = isSingle;
            writePermission.launch(WRITE_PERMISSION);
        }
    }

    public void startImportIntent(ImportListener importListener) {
        this.importListener = importListener;
        // The picker is asked for files of this MIME type.
        getStorageCsv.launch("text/comma-separated-values");
    }
}
