/*
 * Shows a focusable PopupWindow that lists menu items in a vertical RecyclerView, positioned
 * relative to an anchor view. The caller sets the items and listener, then calls show or
 * showAsSubmenu. Each call inflates a fresh layout, builds a new MenuAdapter from the stored
 * fields and replaces the stored popup. The two show paths differ only in the screen offsets used.
 * hide dismisses the popup created by the most recent show call.
 */
package com.qr.barcode.scanner.views.popup_menu;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qr.barcode.scanner.R;

import java.util.ArrayList;

public class PopupMenu {

    private Activity activity;
    /**
     * Holds only the most recently shown window; earlier ones are not tracked.
     */
    private PopupWindow popup;
    private OnMenuItemListener listener;
    private ArrayList<CustomMenuItem> items;

    public PopupMenu(Activity activity){
        this.activity = activity;
    }

    public OnMenuItemListener getListener() {
        return listener;
    }

    public void setListener(OnMenuItemListener listener) {
        this.listener = listener;
    }

    public ArrayList<CustomMenuItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<CustomMenuItem> items) {
        this.items = items;
    }

    /**
     * Items must be set first, because the adapter reads the list to count its rows.
     */
    public void show(View anchor){
        showPopup(anchor, items, listener);
    }

    public void showAsSubmenu(View anchor){
        showSubpopup(anchor, items, listener);
    }

    /**
     * The fields are assigned before initRecyclerView runs, because that method builds the adapter
     * from these fields rather than from its arguments.
     */
    private void showPopup(View anchor, ArrayList<CustomMenuItem> items, OnMenuItemListener listener){
        this.items = items;
        this.listener = listener;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.popup_layout, null);

        initRecyclerView(layout);

        popup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setContentView(layout);
        popup.setFocusable(true);

        // The popup shifts left by 70% of the anchor's width and down by 70% of its height. For
        // example, a 100x40 anchor gives offsets of -70 and +28.
        int xOffset = (int) (anchor.getWidth() * -0.7);
        int yOffset = (int) (anchor.getHeight() * 0.7);

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        // Elevation exists only from Lollipop on; older versions show the popup without a shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popup.setElevation(5.0f);
        }

        // The popup closes on a touch outside it.
        Point coords = new Point();
        coords.x = location[0];
        coords.y = location[1];
        // PopupWindow dispatches outside touches for dismissal only when a background drawable is
        // set, so an empty one is supplied.
        popup.setBackgroundDrawable(new BitmapDrawable());
        // The offsets are added to the anchor's top-left corner in screen coordinates.
        popup.showAtLocation(layout, Gravity.NO_GRAVITY, coords.x + xOffset, coords.y + yOffset);
    }

    private void showSubpopup(View anchor, ArrayList<CustomMenuItem> items, OnMenuItemListener listener){
        this.items = items;
        this.listener = listener;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.popup_layout, null);

        initRecyclerView(layout);

        popup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setContentView(layout);
        popup.setFocusable(true);

        // The submenu is placed one anchor width to the left, with its top edge level with the
        // anchor's top.
        int xOffset = -anchor.getWidth();
        int yOffset = 0;

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popup.setElevation(5.0f);
        }

        // The popup closes on a touch outside it.
        Point coords = new Point();
        coords.x = location[0];
        coords.y = location[1];
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.showAtLocation(layout, Gravity.NO_GRAVITY, coords.x + xOffset, coords.y + yOffset);
    }

    private void initRecyclerView(View popupLayout){
        RecyclerView recyclerView = popupLayout.findViewById(R.id.recycler_view);

        // The adapter and its listener take the current field values; changing them later does not
        // affect a popup that is already showing.
        MenuAdapter adapter = new MenuAdapter(items);
        adapter.setListener(listener);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void hide(){
        // Throws a NullPointerException if neither show method has run, since popup is still null.
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }

    private Resources getResources(){
        return activity.getResources();
    }
}
