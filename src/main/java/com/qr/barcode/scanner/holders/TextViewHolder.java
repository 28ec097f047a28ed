/*
 * Keeps the header row's text view, looked up once when the holder is made, so binding can set it
 * directly.
 */
package com.qr.barcode.scanner.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qr.barcode.scanner.R;

/**
 * Holder of a cell_text header row.
 */
public class TextViewHolder extends RecyclerView.ViewHolder {

    public TextView text;

    public TextViewHolder(View v) {
        super(v);
        text = v.findViewById(R.id.text);
    }
}
