/*
 * Fills the list of code types a user can create, mixing header rows and tappable code cards in
 * one list. The list given to setItems decides the view type at each position. onCreateViewHolder
 * builds either a header or a trimmed-down card, and onBindViewHolder fills it. Cards are then
 * passed to holdToGroup from GroupAdapter, which reads the same list through getItems. A tap on a
 * card is forwarded to the listener together with its adapter position.
 */
package com.qr.barcode.scanner.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.holders.CodeViewHolder;
import com.qr.barcode.scanner.holders.TextViewHolder;
import com.qr.barcode.scanner.interfaces.ClickListener;
import com.qr.barcode.scanner.models.create.CodeTypeModel;
import com.qr.barcode.scanner.models.create.CreateListModel;
import com.qr.barcode.scanner.models.create.TextModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the list of creatable code types: TextModel header rows and CodeTypeModel cards,
 * the cards under one header drawn as one rounded group.
 */
public class CodeTypeAdapter extends GroupAdapter {

    /**
     * Starts empty, so getItemCount is 0 until setItems is called.
     */
    private ArrayList<CreateListModel> items = new ArrayList<>();

    private ClickListener clickListener;

    /**
     * Keeps the caller's list itself and does not notify the RecyclerView. Callers must notify the
     * adapter after calling this.
     */
    public void setItems(ArrayList<CreateListModel> items) {
        this.items = items;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Headers are type 1 and code types type 2, as in HistoryAdapter.
     */
    @Override
    public int getItemViewType(int position) {
        // Any item that is not a TextModel gets type 2 and is later cast to CodeTypeModel in
        // onBindViewHolder. Any other model type would therefore throw ClassCastException.
        return items.get(position) instanceof TextModel ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_text, parent, false);
            return new TextViewHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_code, parent, false);
        CodeViewHolder holder = new CodeViewHolder(v);
        // A code type card shows only its icon and name.
        holder.subtitle.setVisibility(View.GONE);
        holder.data.setVisibility(View.GONE);
        holder.button1.setVisibility(View.GONE);
        holder.button2.setVisibility(View.GONE);
        // The listener is looked up and the position is read only when the tap happens. A listener
        // set after the holders exist still works, and the position stays correct after items
        // move. The listener receives the inflated item view v, not the card.
        holder.cardView.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TextViewHolder) {
            ((TextViewHolder) holder).text.setText(((TextModel) items.get(position)).getText());
        } else {
            CodeViewHolder castedHolder = (CodeViewHolder) holder;
            CodeTypeModel model = (CodeTypeModel) items.get(position);
            castedHolder.title.setText(model.getName());
            castedHolder.icon_result.setImageResource(model.getImgRes());
            // holdToGroup styles the card by its place among the cards under one header. That is
            // why getItems must return this same list.
            holdToGroup(castedHolder, position);
        }
    }

    @Override
    public List getItems() {
        // Returns the adapter's own list, not a copy.
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
