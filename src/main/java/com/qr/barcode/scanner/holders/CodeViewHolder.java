package com.qr.barcode.scanner.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qr.barcode.scanner.R;

/**
 * Holder of a cell_code card: type icon, name, time and format, text and two icon buttons.
 */
public class CodeViewHolder extends GroupViewHolder {

    public TextView title;
    public TextView subtitle;
    public ImageView icon_result;
    public TextView data;
    public ImageView button1;
    public ImageView button2;

    public CodeViewHolder(View v) {
        super(v);
        title = v.findViewById(R.id.title);
        subtitle = v.findViewById(R.id.subtitle);
        icon_result = v.findViewById(R.id.icon_result);
        data = v.findViewById(R.id.data);
        button1 = v.findViewById(R.id.button1);
        button2 = v.findViewById(R.id.button2);
    }
}
