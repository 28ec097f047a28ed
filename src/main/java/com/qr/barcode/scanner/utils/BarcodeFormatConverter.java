/*
 * Translates the integer format constants of Firebase ML Kit barcode results into ZXing's
 * BarcodeFormat enum, so the rest of the app works with a single format type.
 */
package com.qr.barcode.scanner.utils;

import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.google.zxing.BarcodeFormat;

public class BarcodeFormatConverter {

    /**
     * Maps a FirebaseVisionBarcode.FORMAT_* value to the ZXing format of the same name. An unknown
     * value gives QR_CODE.
     */
    public static BarcodeFormat convertFirebaseToZxing(int format) {
        // Twelve Firebase constants are mapped one to one. QR codes have no case of their own:
        // they reach QR_CODE through default, as does every value not listed.
        switch (format) {
            case FirebaseVisionBarcode.FORMAT_CODE_128:
                return BarcodeFormat.CODE_128;
            case FirebaseVisionBarcode.FORMAT_CODE_39:
                return BarcodeFormat.CODE_39;
            case FirebaseVisionBarcode.FORMAT_CODE_93:
                return BarcodeFormat.CODE_93;
            case FirebaseVisionBarcode.FORMAT_CODABAR:
                return BarcodeFormat.CODABAR;
            case FirebaseVisionBarcode.FORMAT_DATA_MATRIX:
                return BarcodeFormat.DATA_MATRIX;
            case FirebaseVisionBarcode.FORMAT_EAN_13:
                return BarcodeFormat.EAN_13;
            case FirebaseVisionBarcode.FORMAT_EAN_8:
                return BarcodeFormat.EAN_8;
            case FirebaseVisionBarcode.FORMAT_ITF:
                return BarcodeFormat.ITF;
            case FirebaseVisionBarcode.FORMAT_UPC_A:
                return BarcodeFormat.UPC_A;
            case FirebaseVisionBarcode.FORMAT_UPC_E:
                return BarcodeFormat.UPC_E;
            // For example, FORMAT_PDF417 gives PDF_417, which is ZXing's spelling with an
            // underscore.
            case FirebaseVisionBarcode.FORMAT_PDF417:
                return BarcodeFormat.PDF_417;
            case FirebaseVisionBarcode.FORMAT_AZTEC:
                return BarcodeFormat.AZTEC;
            default:
                return BarcodeFormat.QR_CODE;
        }
    }
}
