package com.qr.barcode.scanner.views;

/**
 * The rating dialog as RatingDialogPresenter drives it.
 */
public interface RatingView {
    void openPlayMarket();

    void hideDialog();
}
