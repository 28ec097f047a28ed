/*
 * Shows the scan history as one list in which date headers separate runs of code cards.
 * getItemViewType maps each entry to a view type, 1 for DateModel headers and 2 for CodeModel
 * rows. onCreateViewHolder inflates the matching layout and onBindViewHolder fills it, passing
 * code rows to holdToGroup so the cards in a run share rounded outer corners. Clicks on the card
 * and on its two buttons report the row's adapter position to separate listeners. After a
 * dismissal, updateEdgeElements rebinds neighbouring rows and removes date headers left empty.
 */
package com.qr.barcode.scanner.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.holders.CodeViewHolder;
import com.qr.barcode.scanner.holders.TextViewHolder;
import com.qr.barcode.scanner.interfaces.ClickListener;
import com.qr.barcode.scanner.models.code.CodeListModel;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.models.code.DateModel;
import com.qr.barcode.scanner.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends GroupAdapter {

    /**
     * Mixed list of header and code entries, stored by reference by setItems. The order of the
     * entries decides both the view types and how the cards are grouped.
     */
    private ArrayList<CodeListModel> items = new ArrayList<>();

    private ClickListener clickListener;
    private ClickListener dismissListener;
    private ClickListener button1Listener;
    private ClickListener button2Listener;

    public void setItems(ArrayList<CodeListModel> items) {
        this.items = items;
    }
    public void setDismissListener(ClickListener dismissListener) {
        this.dismissListener = dismissListener;
    }
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
    public void setButton1Listener(ClickListener button1Listener) {
        this.button1Listener = button1Listener;
    }
    public void setButton2Listener(ClickListener button2Listener) {
        this.button2Listener = button2Listener;
    }

    /**
     * The listener runs before super.onItemDismiss, so when it is called nothing in this adapter
     * has yet changed the list and the position still refers to the dismissed entry.
     */
    @Override
    public void onItemDismiss(int position) {
        if (dismissListener != null) {
            dismissListener.onClick(null, position);
        }
        super.onItemDismiss(position);
        updateEdgeElements(position);
    }

    @Override
    public int getItemViewType(int position) {
        CodeListModel model = items.get(position);
        // Entries that are neither CodeModel nor DateModel get whatever view type the base class
        // reports. The numbers 1 and 2 must match the branches in onCreateViewHolder.
        int viewType = -1;
        if (model instanceof CodeModel) {
            viewType = 2;
        } else if(model instanceof DateModel) {
            viewType = 1;
        } else {
            viewType = super.getItemViewType(position);
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_code, parent, false);
            CodeViewHolder holder = new CodeViewHolder(v);
            holder.cardView.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onClick(v, holder.getAdapterPosition());
                }
            });
            holder.button1.setOnClickListener(view -> {
                if (button1Listener != null) {
                    button1Listener.onClick(view, holder.getAdapterPosition());
                }
                // Rebinding the row after the listener runs makes onBindViewHolder redraw the star
                // from model.isFavorite(), so any change the listener makes to the model shows at
                // once.
                notifyItemChanged(holder.getAdapterPosition());
            });
            holder.button2.setOnClickListener(view -> {
                if (button2Listener != null) {
                    button2Listener.onClick(view, holder.getAdapterPosition());
                }
            });
            return holder;
        } else if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_text, parent, false);
            return new TextViewHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // Branches on the holder class instead of the view type. The casts below rely on
        // getItemViewType having paired TextViewHolder with DateModel and CodeViewHolder with
        // CodeModel. A mismatch throws ClassCastException.
        if (holder instanceof TextViewHolder) {
            TextViewHolder castedHolder = (TextViewHolder) holder;
            DateModel model = (DateModel) items.get(position);

            castedHolder.text.setText(model.getDateString(context));
        } else {
            CodeViewHolder castedHolder = (CodeViewHolder) holder;
            CodeModel model = (CodeModel) items.get(position);

            castedHolder.title.setText(model.getName());

            String subtitle = TimeUtils.convertToString(model.getTimestamp()) + ", " + model.getBarcodeFormat().toString();
            castedHolder.subtitle.setText(subtitle);

            castedHolder.icon_result.setImageResource(model.getIcon());
            castedHolder.data.setText(model.getText());
            // The star is set on every bind because holders are recycled between favourite and
            // non-favourite entries.
            castedHolder.button1.setImageResource(model.isFavorite() ? R.drawable.ic_full_star : R.drawable.ic_empty_star);

            holdToGroup(castedHolder, position);
        }
    }

    @Override
    public List getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
