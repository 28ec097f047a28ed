package com.qr.barcode.scanner.models.create;

/**
 * Header row that only shows its text.
 */
public class TextModel implements CreateListModel {

    private final String text;

    public TextModel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
