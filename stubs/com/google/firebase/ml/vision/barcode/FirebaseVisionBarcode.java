// Stand-in for Firebase ML Vision's FirebaseVisionBarcode (firebase-ml-vision is not served here).
package com.google.firebase.ml.vision.barcode;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

import java.util.Arrays;

/**
 * A code ZXing found. Its box is the smallest upright rectangle around ZXing's result points (for a
 * QR code the finder pattern centres, for a 1D code the ends of the scanned row), in image pixels.
 */
public class FirebaseVisionBarcode {
    public static final int FORMAT_ALL_FORMATS = 0;
    public static final int FORMAT_CODE_128 = 1;
    public static final int FORMAT_CODE_39 = 2;
    public static final int FORMAT_CODE_93 = 4;
    public static final int FORMAT_CODABAR = 8;
    public static final int FORMAT_DATA_MATRIX = 16;
    public static final int FORMAT_EAN_13 = 32;
    public static final int FORMAT_EAN_8 = 64;
    public static final int FORMAT_ITF = 128;
    public static final int FORMAT_QR_CODE = 256;
    public static final int FORMAT_UPC_A = 512;
    public static final int FORMAT_UPC_E = 1024;
    public static final int FORMAT_PDF417 = 2048;
    public static final int FORMAT_AZTEC = 4096;

    /**
     * The ZXing format of each FORMAT_* value: the one at index i is FORMAT value 1 << i.
     */
    static final BarcodeFormat[] ZXING_FORMATS = {BarcodeFormat.CODE_128, BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93, BarcodeFormat.CODABAR, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13,
            BarcodeFormat.EAN_8, BarcodeFormat.ITF, BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A,
            BarcodeFormat.UPC_E, BarcodeFormat.PDF_417, BarcodeFormat.AZTEC};

    private final String rawValue;
    private final int format;
    private final Rect boundingBox;

    FirebaseVisionBarcode(Result result) {
        rawValue = result.getText();
        format = 1 << Arrays.asList(ZXING_FORMATS).indexOf(result.getBarcodeFormat());
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        for (ResultPoint point : result.getResultPoints()) {
            // PDF417 leaves the corners it did not find empty.
            if (point != null) {
                left = Math.min(left, point.getX());
                top = Math.min(top, point.getY());
                right = Math.max(right, point.getX());
                bottom = Math.max(bottom, point.getY());
            }
        }
        boundingBox = new Rect((int) left, (int) top, Math.round(right), Math.round(bottom));
    }

    public String getRawValue() {
        return rawValue;
    }

    public int getFormat() {
        return format;
    }

    /**
     * The box's corners clockwise from the top left.
     */
    public Point[] getCornerPoints() {
        return new Point[]{new Point(boundingBox.left, boundingBox.top), new Point(boundingBox.right, boundingBox.top),
                new Point(boundingBox.right, boundingBox.bottom), new Point(boundingBox.left, boundingBox.bottom)};
    }
}
