package com.qr.barcode.scanner.basic;

/**
 * Base of the presenters. Each screen builds its presenter and calls init to fill the view.
 */
public abstract class BasePresenter {

    public abstract void init();
}
