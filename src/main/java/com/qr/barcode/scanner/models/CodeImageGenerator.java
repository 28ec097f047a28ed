package com.qr.barcode.scanner.models;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Collections;

/**
 * Draws a code with ZXing, black on white.
 */
public class CodeImageGenerator {

    /**
     * The image is at least width by height; a 1D code wider than width keeps its own width.
     * Content the format refuses (empty, wrong length or check digit, letters in EAN) throws
     * WriterException.
     */
    public static Bitmap encodeAsBitmap(String value, BarcodeFormat format, int width, int height) throws WriterException {
        BitMatrix matrix;
        try {
            // UTF-8 keeps text outside Latin-1 readable in the 2D formats.
            matrix = new MultiFormatWriter().encode(value, format, width, height,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        } catch (IllegalArgumentException e) {
            throw new WriterException(e);
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
