package com.qr.barcode.scanner.models.create;

/**
 * A row of the create-type list: a TextModel header or a CodeTypeModel.
 */
public interface CreateListModel {
}
