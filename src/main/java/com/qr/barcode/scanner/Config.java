package com.qr.barcode.scanner;

/**
 * Look of the popup menu icons: padding in dp on every side and a colour resource for the tint.
 */
public class Config {

    public static final int menu_icon_padding = 8;
    public static final int menu_icon_tint_color = R.color.main_blue;
}
