package com.qr.barcode.scanner.views.popup_menu;

import android.view.View;

/**
 * Hears a tap on a PopupMenu item: the tapped view and the item's index.
 */
public interface OnMenuItemListener {
    void onItemSelected(View view, int position);
}
