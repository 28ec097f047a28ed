/*
 * Draws the side menu entries and highlights the one at selectedIndex with the active colour and a
 * shaded background. A tap only reports the position to the click listener. The highlight moves
 * only when setSelectedIndex is called, which rebinds the old and new rows so onBindViewHolder
 * restyles both.
 */
package com.qr.barcode.scanner.adapters;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.interfaces.ClickListener;
import com.qr.barcode.scanner.models.SidebarItem;

import java.util.ArrayList;

public class SidebarAdapter extends RecyclerView.Adapter {

    private ArrayList<SidebarItem> items = new ArrayList<>();
    /**
     * Starts at 0, so the first entry is highlighted until setSelectedIndex is called. The index
     * is not checked against the size of items.
     */
    private int selectedIndex = 0;
    private ClickListener clickListener;

    /**
     * These are colour resource ids, not colour values. They are resolved through
     * Resources.getColor when a row is bound.
     */
    private final int normalColor = R.color.gray_5;
    private final int activeColor = R.color.main_blue;

    private class ViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView text;
        View background;

        public ViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.icon);
            text = v.findViewById(R.id.text);
            background = v.findViewById(R.id.background);
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onClick(view, getAdapterPosition());
                    }
                }
            });
        }
    }

    public void setItems(ArrayList<SidebarItem> items) {
        this.items = items;
    }

    public ArrayList<SidebarItem> getItems() {
        return items;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Only the two affected rows are rebound. For example, with row 0 selected,
     * setSelectedIndex(3) rebinds row 0, which goes back to black text, a gray_5 icon and a white
     * background. It also rebinds row 3, which gets main_blue text and icon on gray_2_2. Passing
     * the current index rebinds the same row twice.
     */
    public void setSelectedIndex(int index) {
        int oldIndex = selectedIndex;
        selectedIndex = index;
        notifyItemChanged(oldIndex);
        notifyItemChanged(selectedIndex);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_sidebar, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder castedHolder = (ViewHolder) holder;
        Resources resources = castedHolder.itemView.getResources();

        SidebarItem item = items.get(position);

        castedHolder.icon.setImageResource(item.getIcon());
        castedHolder.text.setText(item.getText());

        // Both branches set all three colours, because a recycled holder would otherwise keep the
        // styling of the row it showed before.
        if (selectedIndex == position) {
            castedHolder.text.setTextColor(resources.getColor(activeColor));
            castedHolder.icon.setColorFilter(resources.getColor(activeColor));
            castedHolder.background.setBackgroundColor(resources.getColor(R.color.gray_2_2));
        } else {
            castedHolder.text.setTextColor(resources.getColor(R.color.black));
            castedHolder.icon.setColorFilter(resources.getColor(normalColor));
            castedHolder.background.setBackgroundColor(resources.getColor(R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
