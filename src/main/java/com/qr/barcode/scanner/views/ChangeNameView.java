package com.qr.barcode.scanner.views;

/**
 * The rename dialog as ChangeNamePresenter drives it.
 */
public interface ChangeNameView {
    String getString(int resId);

    void showHintText(String hintText);

    void showText(String text);

    void hideDialog();
}
