package com.qr.barcode.scanner.interfaces;

import android.view.View;

/**
 * Click on a list row, with the row's adapter position.
 */
public interface ClickListener {

    void onClick(View view, int position);
}
