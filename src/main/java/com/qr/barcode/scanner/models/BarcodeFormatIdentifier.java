package com.qr.barcode.scanner.models;

import com.google.zxing.BarcodeFormat;

/**
 * Tells the format a create screen makes.
 */
public interface BarcodeFormatIdentifier {

    BarcodeFormat getBarcodeFormat();
}
