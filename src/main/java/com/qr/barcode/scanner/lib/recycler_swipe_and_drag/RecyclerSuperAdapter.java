package com.qr.barcode.scanner.lib.recycler_swipe_and_drag;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter over a list that rows can be dragged in and swiped out of. ItemTouchHelperCallback calls
 * onItemMove on a drag and onItemDismiss on a swipe.
 */
public abstract class RecyclerSuperAdapter extends RecyclerView.Adapter {

    /**
     * The list the adapter shows; the methods below change it in place.
     */
    public abstract List getItems();

    @SuppressWarnings("unchecked")
    public void onItemMove(int fromPosition, int toPosition) {
        getItems().add(toPosition, getItems().remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
    }

    public void onItemDismiss(int position) {
        getItems().remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Removes the row and rebinds the rows after it, so their positions and looks follow.
     */
    public void removeItemWithUpdate(int position) {
        getItems().remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    /**
     * Puts the item back at the position and rebinds the rows from there on, e.g. for an undo.
     */
    @SuppressWarnings("unchecked")
    public void addItemWithUpdate(int position, Object item) {
        getItems().add(position, item);
        notifyItemInserted(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }
}
