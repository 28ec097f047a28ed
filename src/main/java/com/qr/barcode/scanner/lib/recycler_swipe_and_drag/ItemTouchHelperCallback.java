/*
 * Tells ItemTouchHelper which gestures a row allows and passes finished gestures on to the
 * adapter. The Builder collects the adapter and two switches, both false unless set, and build
 * copies them into final fields. getMovementFlags grants an up/down drag and a start/end swipe
 * only for the switched-on gestures. onMove and onSwiped turn these gestures into list changes by
 * adapter position.
 */
package com.qr.barcode.scanner.lib.recycler_swipe_and_drag;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.qr.barcode.scanner.holders.TextViewHolder;

/**
 * ItemTouchHelper callback for a RecyclerSuperAdapter: vertical drags move rows (onItemMove),
 * sideways swipes remove them (onItemDismiss). Each can be turned off through the Builder. Header
 * rows neither move nor swipe.
 */
public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final RecyclerSuperAdapter adapter;
    private final boolean dragAndDrop;
    private final boolean swipeToDismiss;

    private ItemTouchHelperCallback(Builder builder) {
        this.adapter = builder.adapter;
        this.dragAndDrop = builder.dragAndDrop;
        this.swipeToDismiss = builder.swipeToDismiss;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Header rows get zero flags, so neither gesture can start on them, whatever the switches
        // say.
        if (viewHolder instanceof TextViewHolder) {
            return 0;
        }
        // With both switches off the flags are zero, and no gesture starts on any row.
        int dragFlags = dragAndDrop ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
        int swipeFlags = swipeToDismiss ? ItemTouchHelper.START | ItemTouchHelper.END : 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * Drags start from the row's handle (OnStartDragListener), not from a long press.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move was applied. The adapter moves the item in
        // its list and sends a notification, so passing over one neighbour shifts that row by one,
        // for example from 3 to 4.
        adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The adapter removes the item at the swiped row's position and sends a notification. The
        // direction is not checked, so a start swipe and an end swipe act the same.
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    public static class Builder {
        private final RecyclerSuperAdapter adapter;
        private boolean dragAndDrop;
        private boolean swipeToDismiss;

        public Builder(RecyclerSuperAdapter adapter) {
            this.adapter = adapter;
        }

        public Builder setDragAndDrop(boolean dragAndDrop) {
            this.dragAndDrop = dragAndDrop;
            return this;
        }

        public Builder setSwipeToDismiss(boolean swipeToDismiss) {
            this.swipeToDismiss = swipeToDismiss;
            return this;
        }

        public ItemTouchHelperCallback build() {
            return new ItemTouchHelperCallback(this);
        }
    }
}
