// Stand-in for Firebase ML Vision's FirebaseVisionBarcodeDetectorOptions (firebase-ml-vision is not served here).
package com.google.firebase.ml.vision.barcode;

/**
 * The formats a detector looks for, as FirebaseVisionBarcode.FORMAT_* bits; 0 is all formats.
 */
public class FirebaseVisionBarcodeDetectorOptions {
    final int barcodeFormats;

    private FirebaseVisionBarcodeDetectorOptions(int barcodeFormats) {
        this.barcodeFormats = barcodeFormats;
    }

    public static class Builder {
        private int barcodeFormats = FirebaseVisionBarcode.FORMAT_ALL_FORMATS;

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            barcodeFormats = format;
            for (int more : moreFormats) {
                barcodeFormats |= more;
            }
            return this;
        }

        public FirebaseVisionBarcodeDetectorOptions build() {
            return new FirebaseVisionBarcodeDetectorOptions(barcodeFormats);
        }
    }
}
