/*
 * Shows a list of result action buttons, each with an icon and a title taken from a
 * ResultButtonModel. Taps are reported by position to a single ClickListener. The adapter only
 * displays the buttons and forwards clicks, and the listener can look up the tapped model in
 * getItems by the position it receives.
 */
package com.qr.barcode.scanner.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.interfaces.ClickListener;
import com.qr.barcode.scanner.models.ResultButtonModel;

import java.util.ArrayList;

public class ResultButtonsAdapter extends RecyclerView.Adapter {

    /**
     * String keys that name result actions. Nothing in this adapter reads them, and they are
     * public for other code to share.
     */
    public static class Action {

        public static final String SHOW_MAP = "SHOW_MAP";
        public static final String DIAL_NUMBER = "DIAL_NUMBER";
        public static final String SEND_EMAIL = "SEND_EMAIL";
        public static final String OPEN_BROWSER = "OPEN_BROWSER";
        public static final String ADD_CONTACT = "ADD_CONTACT";
        public static final String ADD_TO_CALENDAR = "ADD_TO_CALENDAR";
        public static final String CONNECT_TO_WIFI = "CONNECT_TO_WIFI";
        public static final String SEND_SMS = "SEND_SMS";
        public static final String SEND_MMS = "SEND_MMS";
        public static final String SEARCH_IN_INTERNET = "SEARCH_IN_INTERNET";
        public static final String SEARCH_PRODUCT = "SEARCH_PRODUCT";
        public static final String SEARCH_BOOK = "SEARCH_BOOK";
        public static final String COPY_PASSWORD = "COPY_PASSWORD";
        public static final String SHARE = "SHARE";

    }

    /**
     * An inner, non-static class, so the click handler reads the adapter's current clickListener
     * at tap time. A listener set after the holders exist still receives clicks, and with a null
     * listener a tap does nothing.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView title;

        public ViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.icon);
            title = v.findViewById(R.id.title);
            this.itemView.setOnClickListener(view -> {
                if (clickListener != null) {
                    // The position is read at tap time, so it matches the entry currently bound to
                    // this holder even after recycling.
                    clickListener.onClick(view, getAdapterPosition());
                }
            });
        }
    }

    /**
     * setItems stores this list by reference and does not notify RecyclerView, so the caller must
     * call a notify method for the change to appear.
     */
    private ArrayList<ResultButtonModel> items = new ArrayList<>();
    private ClickListener clickListener;

    public ArrayList<ResultButtonModel> getItems() {
        return items;
    }
    public void setItems(ArrayList<ResultButtonModel> items) {
        this.items = items;
    }
    public ClickListener getClickListener() {
        return clickListener;
    }
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_recycler_view_button, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder castedHolder = (ViewHolder) holder;

        ResultButtonModel model = items.get(position);
        castedHolder.title.setText(model.getTitle());
        castedHolder.icon.setImageResource(model.getIcon());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
