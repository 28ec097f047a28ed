/*
 * Lists favourite codes as grouped cards that the user can reorder by dragging a handle and remove
 * by dismissing. Moves and dismissals go to the listeners first and then to the swipe-and-drag
 * base class. The affected rows are then rebound so GroupAdapter.holdToGroup can recompute their
 * rounded corners and margins. Row clicks and the second button report the row's current adapter
 * position. The items list is held by reference and exposed through getItems, so removals made in
 * GroupAdapter show up in the list passed to setItems.
 */
package com.qr.barcode.scanner.adapters;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.holders.CodeViewHolder;
import com.qr.barcode.scanner.interfaces.ClickListener;
import com.qr.barcode.scanner.lib.recycler_swipe_and_drag.OnMoveListener;
import com.qr.barcode.scanner.lib.recycler_swipe_and_drag.OnStartDragListener;
import com.qr.barcode.scanner.models.code.CodeListModel;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class FavoriteAdapter extends GroupAdapter {

    /**
     * Held by reference: setItems stores the caller's list without copying, and getItems returns
     * that same list. setItems triggers no redraw, so the caller must notify RecyclerView after
     * replacing the list.
     */
    private ArrayList<CodeModel> items = new ArrayList<>();

    private ClickListener clickListener;
    private OnStartDragListener dragStartListener;
    private OnMoveListener moveListener;
    private ClickListener dismissListener;
    private ClickListener button1Listener;
    private ClickListener button2Listener;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
    public void setButton1Listener(ClickListener button1Listener) {
        this.button1Listener = button1Listener;
    }
    public void setButton2Listener(ClickListener button2Listener) {
        this.button2Listener = button2Listener;
    }
    public void setDragStartListener(OnStartDragListener dragStartListener) {
        this.dragStartListener = dragStartListener;
    }
    public void setDismissListener(ClickListener dismissListener) {
        this.dismissListener = dismissListener;
    }
    public void setMoveListener(OnMoveListener moveListener) {
        this.moveListener = moveListener;
    }
    public void setItems(ArrayList<CodeModel> items) {
        this.items = items;
    }

    /**
     * The move listener runs before the base class handles the move. Both positions are then
     * rebound because holdToGroup depends on position. For example, moving row 0 to position 1
     * means both the row now at 0 and the row now at 1 need new corners and margins.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (moveListener != null) {
            moveListener.onMoved(fromPosition, toPosition);
        }
        super.onItemMove(fromPosition, toPosition);
        notifyItemChanged(fromPosition);
        notifyItemChanged(toPosition);
    }

    /**
     * The dismiss listener gets a null view and the dismissed position before the base class
     * handles the dismissal. updateEdgeElements then rebinds rows beside TextModel items and
     * removes emptied date headers.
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_code, parent, false);

        CodeViewHolder holder = new CodeViewHolder(v);
        // Pressing the handle starts a drag at once instead of after a long press.
        // dragStartListener must be set before any row is touched. Returning false leaves the
        // event to other handlers.
        holder.button1.setOnTouchListener((v1, event) -> {
            if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                dragStartListener.onStartDrag(holder);
            }
            return false;
        });

        holder.itemView.setOnClickListener(view -> {
            if (clickListener != null) {
                // The position is read when the row is clicked, so it follows any moves made since
                // the holder was created. It is RecyclerView.NO_POSITION (-1) while the row has no
                // position, such as during removal.
                clickListener.onClick(view, holder.getAdapterPosition());
            }
        });
        holder.button2.setOnClickListener(view -> {
            if (button2Listener != null) {
                button2Listener.onClick(view, holder.getAdapterPosition());
            }
        });

        // Every row here shows the same drag-handle icon, so it is set once when the holder is
        // created rather than on each bind.
        holder.button1.setImageResource(R.drawable.ic_menu);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CodeViewHolder castedHolder = (CodeViewHolder) holder;

        CodeModel model = items.get(position);

        castedHolder.title.setText(model.getName());

        // The subtitle is the TimeUtils text for the timestamp, then a comma and a space, then the
        // barcode format's toString value.
        String subtitle = TimeUtils.convertToString(model.getTimestamp()) + ", " + model.getBarcodeFormat().toString();
        castedHolder.subtitle.setText(subtitle);

        castedHolder.icon_result.setImageResource(model.getIcon());
        castedHolder.data.setText(model.getText());

        // Corners and margins depend on the neighbouring rows, so they are recomputed on every
        // bind rather than once at creation.
        holdToGroup(castedHolder, position);
    }

    @Override
    public List<CodeModel> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
