package com.qr.barcode.scanner.models;

import com.qr.barcode.scanner.models.code.CodeModel;

/**
 * An action button of the result screen. The key names the action.
 */
public abstract class ResultButtonModel {

    private final String key;
    private final String title;
    private final int icon;

    public ResultButtonModel(String key, String title, int icon) {
        this.key = key;
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public abstract void makeAction(CodeModel codeModel);
}
