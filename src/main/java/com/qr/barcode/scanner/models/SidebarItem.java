/*
 * Immutable value holder for one sidebar row; all three values are set once in the constructor and
 * are only read back through the getters.
 */
package com.qr.barcode.scanner.models;

/**
 * A sidebar row: its view id, icon and label.
 */
public class SidebarItem {

    private final int id;
    private final int icon;
    private final String text;

    public SidebarItem(int id, int icon, String text) {
        this.id = id;
        this.icon = icon;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
