package com.qr.barcode.scanner.models.code;

import android.content.Context;
import android.text.format.DateFormat;

import com.qr.barcode.scanner.models.create.TextModel;
import com.qr.barcode.scanner.utils.TimeUtils;

import java.util.Date;

/**
 * Day header of the history list. It is a TextModel, so group edges end at it.
 */
public class DateModel extends TextModel implements CodeListModel {

    private final long timestamp;

    public DateModel(long timestamp) {
        super(TimeUtils.convertToString(timestamp, TimeUtils.FORMAT_MMddyyyy));
        this.timestamp = timestamp;
    }

    /**
     * The day in the device's long date format, for example "March 5, 2024".
     */
    public String getDateString(Context context) {
        return DateFormat.getLongDateFormat(context).format(new Date(timestamp));
    }

    @Override
    public int getIcon() {
        return 0;
    }

    @Override
    public String getId() {
        return String.valueOf(timestamp);
    }
}
