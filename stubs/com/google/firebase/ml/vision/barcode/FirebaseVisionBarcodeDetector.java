// Stand-in for Firebase ML Vision's FirebaseVisionBarcodeDetector (firebase-ml-vision is not served here).
package com.google.firebase.ml.vision.barcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Finds every code of the wanted formats in an image with ZXing. Detection runs on the calling
 * thread; the task it returns is complete, so its listeners run next on the main thread.
 */
public class FirebaseVisionBarcodeDetector {
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    public FirebaseVisionBarcodeDetector(FirebaseVisionBarcodeDetectorOptions options) {
        List<BarcodeFormat> formats = new ArrayList<>();
        for (int i = 0; i < FirebaseVisionBarcode.ZXING_FORMATS.length; i++) {
            if (options.barcodeFormats == FirebaseVisionBarcode.FORMAT_ALL_FORMATS || (options.barcodeFormats & 1 << i) != 0) {
                formats.add(FirebaseVisionBarcode.ZXING_FORMATS[i]);
            }
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
    }

    /**
     * Codes are found whichever way they lie: the picture is read as it is and turned a quarter
     * clockwise, so that bars running across it are read too. A point (x, y) of the turned picture
     * is (y, height - 1 - x) in this one.
     */
    public Task<List<FirebaseVisionBarcode>> detectInImage(FirebaseVisionImage image) {
        Bitmap bitmap = image.getBitmap();
        Matrix quarter = new Matrix();
        quarter.postRotate(90);
        Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), quarter, true);
        List<FirebaseVisionBarcode> barcodes = new ArrayList<>();
        Set<String> found = new HashSet<>();
        for (Result result : decode(bitmap)) {
            found.add(result.getBarcodeFormat() + result.getText());
            barcodes.add(new FirebaseVisionBarcode(result));
        }
        for (Result result : decode(turned)) {
            if (found.add(result.getBarcodeFormat() + result.getText())) {
                ResultPoint[] points = result.getResultPoints();
                for (int i = 0; i < points.length; i++) {
                    if (points[i] != null) {
                        points[i] = new ResultPoint(points[i].getY(), bitmap.getHeight() - 1 - points[i].getX());
                    }
                }
                barcodes.add(new FirebaseVisionBarcode(new Result(result.getText(), result.getRawBytes(), points, result.getBarcodeFormat())));
            }
        }
        return Tasks.forResult(barcodes);
    }

    private Result[] decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(binaryBitmap, hints);
        } catch (NotFoundException e) {
            // No code in the image.
            return new Result[0];
        }
    }

    /**
     * ZXing holds nothing open, so there is nothing to release.
     */
    public void close() throws IOException {
    }
}
