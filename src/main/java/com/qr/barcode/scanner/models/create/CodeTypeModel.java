/*
 * Immutable row of the create-type list: a label, an icon resource, a ZXing format and the action
 * that opens the row's form. All four are fixed in the constructor and never change.
 */
package com.qr.barcode.scanner.models.create;

import com.google.zxing.BarcodeFormat;

/**
 * A creatable code type: its label, icon, format and the Runnable that opens its form.
 */
public class CodeTypeModel implements CreateListModel {

    private final String name;
    private final int imgRes;
    private final BarcodeFormat barcodeFormat;
    private final Runnable openFragmentRunnable;

    public CodeTypeModel(String name, int imgRes, BarcodeFormat barcodeFormat, Runnable openFragmentRunnable) {
        this.name = name;
        this.imgRes = imgRes;
        this.barcodeFormat = barcodeFormat;
        this.openFragmentRunnable = openFragmentRunnable;
    }

    public String getName() {
        return name;
    }

    public int getImgRes() {
        return imgRes;
    }

    /**
     * Returns the stored Runnable itself; this class never runs it, so when the form opens is up
     * to the caller.
     */
    public Runnable getOpenFragmentRunnable() {
        return openFragmentRunnable;
    }
}
