/*
 * Presenter for the create-code screens, used either to create a new code or to edit one passed in
 * through a CodeCreateTransaction. The constructor pulls the existing CodeModel from the
 * transaction, if there is one, and init() fills the view from it. saveCodeModel() checks the
 * input and builds a fresh CodeModel from the generated value. A new model is added to history; an
 * edited one keeps its format, id and name and is written into the favorite and history catalogs.
 * The view is then hidden and navigation opens the result screen. saveMyQrCodeModel() runs the
 * same save and then records the saved id in a MyQrRepository.
 */
package com.qr.barcode.scanner.ui.create_code.fragments;

import android.content.Context;

import com.qr.barcode.scanner.basic.BasePresenter;
import com.qr.barcode.scanner.models.BarcodeFormatIdentifier;
import com.qr.barcode.scanner.models.BarcodeValueGenerator;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.repositories.CatalogRepository;
import com.qr.barcode.scanner.repositories.MyQrRepository;
import com.qr.barcode.scanner.ui.NavigationAdapter;
import com.qr.barcode.scanner.views.CreateView;

public class CreatePresenter extends BasePresenter {

    private final String TAG = CreatePresenter.class.getSimpleName();

    private final CreateView createView;
    private final BarcodeFormatIdentifier barcodeFormatIdentifier;
    private final BarcodeValueGenerator barcodeValueGenerator;
    /**
     * Null means a new code is being created; non-null means an existing one is being edited. Each
     * successful save replaces it with the rebuilt model.
     */
    private CodeModel codeModel;
    private final CatalogRepository catalogRepository;
    private final NavigationAdapter navigationAdapter;

    public CreatePresenter(CreateView createView, BarcodeFormatIdentifier barcodeFormatIdentifier, BarcodeValueGenerator barcodeValueGenerator,
                           BaseCreateFragment.CodeCreateTransaction codeTransaction, CatalogRepository catalogRepository, NavigationAdapter navigationAdapter){
        this.createView = createView;
        this.barcodeFormatIdentifier = barcodeFormatIdentifier;
        this.barcodeValueGenerator = barcodeValueGenerator;
        this.catalogRepository = catalogRepository;
        this.navigationAdapter = navigationAdapter;
        // With no transaction, codeModel stays null, so init() fills nothing and the first save
        // takes the create branch.
        if(codeTransaction != null)
            codeModel = codeTransaction.getCodeModel();
    }

    @Override
    public void init() {
        if(codeModel != null)
            createView.fillCodeModelInfo(codeModel);
    }

    public void saveCodeModel(Context context){
        // Invalid input only shows the error: codeModel, the catalogs and navigation are all left
        // untouched.
        if(!barcodeValueGenerator.isInputValid()){
            createView.showInvalidEnter();
            return;
        }

        if(codeModel == null) {
            codeModel = new CodeModel(context, barcodeFormatIdentifier.getBarcodeFormat(),
                    barcodeValueGenerator.generateBarcodeValue(), System.currentTimeMillis());
            catalogRepository.addHistoryItem(codeModel);
        }else{
            // In the edit branch the model is rebuilt with the new value and the current time. The
            // format comes from the old model, so barcodeFormatIdentifier is not consulted here.
            // The id and name are copied across by hand.
            String id = codeModel.getId();
            String name = codeModel.getName();
            codeModel = new CodeModel(context, codeModel.getBarcodeFormat(),
                    barcodeValueGenerator.generateBarcodeValue(), System.currentTimeMillis());
            codeModel.setId(id);
            codeModel.setName(name);
            // The id is restored before this call, so the favorite lookup runs on the rebuilt
            // model carrying the old id.
            codeModel.setFavorite(catalogRepository.isFavorite(codeModel));
            catalogRepository.getFavoriteCatalog().update(codeModel);
            // The old history entry is removed by id before the rebuilt model is added.
            catalogRepository.getHistoryCatalog().remove(codeModel.getId());
            catalogRepository.getHistoryCatalog().add(codeModel);
        }
        // The fragment is hidden before navigation hands the saved model to the result screen.
        createView.hideFragment();
        navigationAdapter.openResultCreateFragment(codeModel);
    }

    public void saveMyQrCodeModel(Context context){
        saveCodeModel(context);
        // nothing was saved when the input was rejected, whether or not a code was being edited
        if(codeModel == null || !barcodeValueGenerator.isInputValid())
            return;
        // The check above ensures this point is reached only after a save that passed validation.
        MyQrRepository myQrRepository = new MyQrRepository(context);
        myQrRepository.setId(codeModel.getId());
    }
}
