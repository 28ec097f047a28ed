/*
 * Supplies the rows of the popup menu list. Each row shows one item's icon with an optional color
 * tint and padding taken from the item. Clicks on a row are forwarded to the listener along with
 * the row's adapter position.
 */
package com.qr.barcode.scanner.views.popup_menu;

import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qr.barcode.scanner.R;

import java.util.ArrayList;

public class MenuAdapter extends RecyclerView.Adapter {

    private final String TAG = "MenuAdapter";
    /**
     * The adapter keeps the caller's list itself, and both the row count and each bound row are
     * read from it.
     */
    private ArrayList<CustomMenuItem> customMenuItems;
    private OnMenuItemListener listener;

    public MenuAdapter(ArrayList<CustomMenuItem> customMenuItems){
        this.customMenuItems = customMenuItems;
    }

    public OnMenuItemListener getListener() {
        return listener;
    }

    public void setListener(OnMenuItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_menu, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        CustomMenuItem item = customMenuItems.get(position);
        Resources res = h.icon.getResources();

        h.icon.setImageResource(item.getIcon());

        // A tint of 0 means no tint resource; a transparent color filter is applied instead so a
        // recycled row does not keep the tint of an earlier item.
        if (item.getIconTint() != 0) {
            Log.d(TAG, "onBindViewHolder: item.getIconTint() != 0");
            h.icon.setColorFilter(res.getColor(item.getIconTint()));
        }else {
            Log.d(TAG, "onBindViewHolder: item.getIconTint() == 0");
            h.icon.setColorFilter(res.getColor(android.R.color.transparent));
        }

        setIconPadding(h, item);
    }

    private void setIconPadding(ViewHolder h, CustomMenuItem item) {

        // The item's padding values are in dp and are scaled by screen density. For example, 8 at
        // density 2.0 gives 16 pixels. The array is read as left, top, right, bottom, so it needs
        // at least four entries.
        float scale = h.icon.getResources().getDisplayMetrics().density;

        h.icon.setPadding(
                (int) (item.getPadding()[0] * scale),
                (int) (item.getPadding()[1] * scale),
                (int) (item.getPadding()[2] * scale),
                (int) (item.getPadding()[3] * scale)
                );
    }

    @Override
    public int getItemCount() {
        return customMenuItems.size();
    }

    /**
     * A non-static inner class, so the click handler can read the adapter's current listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        LinearLayout root;
        ImageView icon;

        public ViewHolder(View v) {
            super(v);

            root = v.findViewById(R.id.root);
            icon =  v.findViewById(R.id.icon);

            // The listener is looked up at click time, so setting it after the rows are created
            // still takes effect. getAdapterPosition() returns NO_POSITION (-1) if the holder is
            // no longer bound.
            root.setOnClickListener(view -> {
                if (listener != null){
                    listener.onItemSelected(view, getAdapterPosition());
                }
            });
        }
    }
}
