package com.qr.barcode.scanner.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.views.RoundedCardView;

/**
 * Holder of a row drawn as a card of a group. The card sits in a FrameLayout, whose layout params
 * GroupAdapter changes for the group's margins.
 */
public class GroupViewHolder extends RecyclerView.ViewHolder {

    public RoundedCardView cardView;

    public GroupViewHolder(View v) {
        super(v);
        cardView = v.findViewById(R.id.cardView);
    }
}
