package com.qr.barcode.scanner.models;

/**
 * Builds the value to encode from a create screen's fields.
 */
public interface BarcodeValueGenerator {

    boolean isInputValid();

    String generateBarcodeValue();
}
