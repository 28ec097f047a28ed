/*
 * Holds one scanned or imported barcode: its raw value and format, plus a display name and visible
 * text derived once, at construction, from the Data type that the value and format map to. Its id
 * starts as the timestamp written as a string. The favorite flag lives here so that the catalogs
 * store it along with the rest of the model.
 */
package com.qr.barcode.scanner.models.code;

import android.content.Context;

import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.google.zxing.BarcodeFormat;
import com.qr.barcode.scanner.models.Data;
import com.qr.barcode.scanner.utils.BarcodeFormatConverter;

public class CodeModel implements CodeListModel {

    private String name;
    private String value;
    private String text;

    private BarcodeFormat barcodeFormat;

    private String id;
    private long timestamp;

    private boolean isFavorite;

    public CodeModel(Context context, FirebaseVisionBarcode firebaseVisionBarcode) {
        this.value = firebaseVisionBarcode.getRawValue();
        this.barcodeFormat = BarcodeFormatConverter.convertFirebaseToZxing(firebaseVisionBarcode.getFormat());
        this.timestamp = System.currentTimeMillis();
        // The id equals the millisecond timestamp, so two scans made within the same millisecond
        // get the same id.
        this.id = String.valueOf(timestamp);
        // value and barcodeFormat must be set before getData, which reads both; the name then
        // comes from the string resource of the matched type.
        Data data = getData();
        this.name = context.getResources().getString(data.getNameRes());
        this.text = data.getVisibleText();
    }

    public CodeModel(Context context, BarcodeFormat barcodeFormat, String value, long timestamp) {
        this.id = String.valueOf(timestamp);
        this.barcodeFormat = barcodeFormat;
        this.timestamp = timestamp;
        this.value = value;
        Data data = getData();
        this.name = context.getResources().getString(data.getNameRes());
        this.text = data.getVisibleText().trim();
}

    public void setId( String id) {
        this.id = id;
    }

    public Data getData() {
        return Data.getDataType(value, barcodeFormat);
    }

    @Override
    public String getText() {
        return this.text;
    }

    @Override
    public int getIcon() {
        return getData().getIconRes();
    }

    @Override
    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public BarcodeFormat getBarcodeFormat() {
        return barcodeFormat;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Only value changes here; name and text keep what was derived before, while getData and
     * getIcon follow the new value.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }
}
