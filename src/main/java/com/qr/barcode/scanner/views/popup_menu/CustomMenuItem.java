package com.qr.barcode.scanner.views.popup_menu;

/**
 * One icon of a PopupMenu: the drawable, its tint as a colour resource id (0 for none) and its
 * padding in dp, left, top, right, bottom.
 */
public class CustomMenuItem {

    private final int icon;
    private final int iconTint;
    private final int[] padding;

    public CustomMenuItem(int icon, int tintColorRes, int[] paddingDp) {
        this.icon = icon;
        this.iconTint = tintColorRes;
        this.padding = paddingDp;
    }

    public int getIcon() {
        return icon;
    }

    public int getIconTint() {
        return iconTint;
    }

    public int[] getPadding() {
        return padding;
    }
}
