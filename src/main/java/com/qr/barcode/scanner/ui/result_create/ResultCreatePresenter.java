/*
 * Holds the code model behind the result screen, turns view events into repository or navigation
 * calls, and pushes results back through ResultCreateView. getDataFromArgs first decodes the model
 * from the fragment arguments; init then replaces it with the catalog's current copy, looked up by
 * id. Every later action works on that one field. Calling init before getDataFromArgs has set the
 * model makes the getId call throw.
 */
package com.qr.barcode.scanner.ui.result_create;

import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.google.zxing.WriterException;
import com.qr.barcode.scanner.basic.BasePresenter;
import com.qr.barcode.scanner.models.CodeImageGenerator;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.repositories.CatalogRepository;
import com.qr.barcode.scanner.repositories.QrPicturesRepository;
import com.qr.barcode.scanner.repositories.StorageCodeModelRepository;
import com.qr.barcode.scanner.ui.NavigationAdapter;
import com.qr.barcode.scanner.utils.JSONManager;
import com.qr.barcode.scanner.views.ResultCreateView;

public class ResultCreatePresenter extends BasePresenter {
    private CodeModel codeModel;
    private QrPicturesRepository qrPicturesRepository;
    private final String TAG = ResultCreatePresenter.class.getSimpleName();
    private final CatalogRepository catalogRepository;
    private final ClipboardManager clipboardManager;
    private final ResultCreateView resultCreateView;
    private final NavigationAdapter navigationAdapter;
    private final StorageCodeModelRepository storageCodeModelRepository;

    public ResultCreatePresenter(ResultCreateView resultCreateView,
                                 CatalogRepository catalogRepository,
                                 NavigationAdapter navigationAdapter,
                                 ClipboardManager clipboardManager,
                                 StorageCodeModelRepository storageCodeModelRepository, QrPicturesRepository qrPicturesRepository) {
        this.resultCreateView = resultCreateView;
        this.catalogRepository = catalogRepository;
        this.clipboardManager = clipboardManager;
        this.navigationAdapter = navigationAdapter;
        this.storageCodeModelRepository = storageCodeModelRepository;
        this.qrPicturesRepository = qrPicturesRepository;
    }

    @Override
    public void init() {
        // Re-reading by id picks up renames and favorite changes made while the screen was not
        // started, instead of trusting the copy from the arguments.
        codeModel = catalogRepository.getModelById(codeModel.getId());
        // Deleted on a screen above this one: this screen closes, as after its own delete.
        if (codeModel == null) {
            resultCreateView.hideFragment();
            return;
        }
        // The image may be null when encoding fails; it is passed to the view unchanged.
        resultCreateView.showCodeImage(generateQrBitmap(codeModel));
        resultCreateView.showCodeInfo(codeModel);
        resultCreateView.updateFavoriteState(catalogRepository.isFavorite(codeModel));
    }

    public void getDataFromArgs(Bundle bundle) {
        if (bundle != null) {
            // The key must match the one written by ResultCreateFragment.getInstance.
            codeModel = JSONManager.importFromJSON(bundle.getString("CODE_MODEL_JSON"), CodeModel.class);
        } else {
            // With no bundle, codeModel keeps its current value, which is null on a fresh
            // presenter.
            Log.e(TAG, "Bundle is null, WHY???");
        }
    }

    public void removeHistoryItem() {
        catalogRepository.removeHistoryItem(codeModel);
        resultCreateView.hideFragment();
    }

    public void changeFavoriteState() {
        catalogRepository.changeFavoriteState(codeModel);
        // The star is set from the repository's answer rather than by flipping a local flag, so it
        // shows what was actually stored.
        resultCreateView.updateFavoriteState(catalogRepository.isFavorite(codeModel));
    }

    public void openChangeNameDialog() {
        // The dialog edits the stored entry, so when it hides the model is reloaded by id and the
        // header redrawn with the new name.
        navigationAdapter.openChangeNameDialog(codeModel).addHideListener(() -> {
            codeModel = catalogRepository.getModelById(codeModel.getId());
            resultCreateView.showCodeInfo(codeModel);
        });
    }

    public void saveImage(ContentResolver contentResolver) {
            qrPicturesRepository.trySaveQrBitmap(generateQrBitmap(codeModel));
    }

    public void share() {
        resultCreateView.share(codeModel);
    }

    public void openEditFragment() {
        resultCreateView.openEditFragment(codeModel);
    }

    /**
     * Encodes getValue, not the getText shown on screen, at 500 by 500 in the model's own format.
     * On WriterException the stack trace is printed and null is returned, so callers must accept a
     * null bitmap.
     */
    public Bitmap generateQrBitmap(CodeModel codeModel) {
        Bitmap bitmapToBeSaved = null;
        try {
            bitmapToBeSaved = CodeImageGenerator.encodeAsBitmap(codeModel.getValue(),
                    codeModel.getBarcodeFormat(), 500, 500);
        } catch (WriterException exception) {
            exception.printStackTrace();
        }
        return bitmapToBeSaved;
    }

    public void shareCsv() {
        // The last argument is true for the two share methods and false for the two export
        // methods. The four methods cover each pairing of CSV or TXT with share or save.
        storageCodeModelRepository.exportHistory(codeModel, StorageCodeModelRepository.Extension.CSV, true);
    }

    public void shareTxt() {
        storageCodeModelRepository.exportHistory(codeModel, StorageCodeModelRepository.Extension.TXT, true);
    }

    public void exportCsv() {
        storageCodeModelRepository.exportHistory(codeModel, StorageCodeModelRepository.Extension.CSV, false);
    }

    public void exportTxt() {
        storageCodeModelRepository.exportHistory(codeModel, StorageCodeModelRepository.Extension.TXT, false);
    }
}
