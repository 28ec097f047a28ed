/*
 * Decides what a submitted rating does. The dialog's OK button calls sendRating, which opens the
 * store page through RatingView only for five or more and closes the dialog in every case.
 * getDataFromArgs can fill a CodeModel from the arguments' JSON and logs an error on a null
 * bundle.
 */
package com.qr.barcode.scanner.ui.rating;

import android.os.Bundle;
import android.util.Log;

import com.qr.barcode.scanner.basic.BasePresenter;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.repositories.CatalogRepository;
import com.qr.barcode.scanner.utils.JSONManager;
import com.qr.barcode.scanner.views.RatingView;

public class RatingDialogPresenter extends BasePresenter {
    private final String TAG = RatingDialogPresenter.class.getSimpleName();
    private CodeModel codeModel;
    private RatingView ratingView;
    private CatalogRepository catalogRepository;

    public RatingDialogPresenter(RatingView ratingView, CatalogRepository catalogRepository) {
        this.ratingView = ratingView;
        this.catalogRepository = catalogRepository;
    }




    public void sendRating(int value){
            // For example, 3 just closes the dialog, while 5 opens the store page and then closes
            // it.
            if(value<5){
                ratingView.hideDialog();
            }
            else{
                ratingView.openPlayMarket();
                ratingView.hideDialog();
            }

    }
    @Override
    public void init() {
    }

    public void getDataFromArgs(Bundle arguments) {
        if(arguments!=null){
            codeModel=JSONManager.importFromJSON(arguments.getString("CODE_MODEL_JSON"), CodeModel.class);
        }else{
            Log.e(TAG, "Bundle is null, WHY???");
        }
    }

}
