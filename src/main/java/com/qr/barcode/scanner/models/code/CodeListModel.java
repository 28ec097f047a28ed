package com.qr.barcode.scanner.models.code;

/**
 * A row of the history and favorite lists.
 */
public interface CodeListModel {

    String getText();

    int getIcon();

    String getId();
}
