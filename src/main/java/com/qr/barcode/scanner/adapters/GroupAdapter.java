package com.qr.barcode.scanner.adapters;

import android.content.Context;
import android.widget.FrameLayout;

import com.qr.barcode.scanner.holders.GroupViewHolder;
import com.qr.barcode.scanner.lib.recycler_swipe_and_drag.RecyclerSuperAdapter;
import com.qr.barcode.scanner.models.code.DateModel;
import com.qr.barcode.scanner.models.create.TextModel;
import com.qr.barcode.scanner.utils.ScreenUtil;

/**
 * Base for lists whose code cards form groups separated by TextModel rows. A group's edge cards
 * get rounded corners and an 8dp outer margin, and cards inside a group are 1px apart.
 */
public abstract class GroupAdapter extends RecyclerSuperAdapter {

    /**
     * Later checks override earlier ones. For example, a card at position 0 followed by a
     * TextModel, in a list of more than one item, ends with only its bottom corners rounded. A
     * card preceded by a TextModel that is also last in its group, or the only item in the list,
     * gets all four corners rounded.
     */
    public void holdToGroup(GroupViewHolder holder, int position) {
        boolean isFirst = (position == 0);
        boolean isLast = (position == getItemCount() - 1);
        boolean prevIsText = !isFirst && getItems().get(position - 1) instanceof TextModel;
        boolean nextIsText = !isLast && getItems().get(position + 1) instanceof TextModel;

        boolean topOrRoundTop = isFirst || prevIsText;
        boolean bottomOrRoundBottom = isLast || nextIsText;

        Context context = holder.itemView.getContext();
        FrameLayout.LayoutParams marginParams = (FrameLayout.LayoutParams) holder.cardView.getLayoutParams();

        if (topOrRoundTop) {
            holder.cardView.showCorner(true, true,false, false);
            // 8dp is converted to pixels for the screen density. The 1px bottom margin leaves a
            // thin seam before the next card of the group.
            marginParams.topMargin = (int) ScreenUtil.convertDpToPixel(8, context);
            marginParams.bottomMargin = 1;
        }

        if (bottomOrRoundBottom) {
            holder.cardView.showCorner(false, false,true, true);
            marginParams.topMargin = 1;
            marginParams.bottomMargin = (int) ScreenUtil.convertDpToPixel(8, context);
        }

        // If middle item in group
        if (!topOrRoundTop && !bottomOrRoundBottom) {
            holder.cardView.showCorner(false,
                    false,
                    false,
                    false);
            marginParams.topMargin = 0;
            marginParams.bottomMargin = 1;
        }

        if ((prevIsText && bottomOrRoundBottom) || getItemCount() == 1) {
            holder.cardView.showCorner(true,
                    true,
                    true,
                    true);
            marginParams.topMargin  = (int) ScreenUtil.convertDpToPixel(8, context);
            marginParams.bottomMargin  = (int) ScreenUtil.convertDpToPixel(8, context);
        }
        if (marginParams != null) {
            holder.cardView.setLayoutParams(marginParams);
        }
    }

    /**
     * Rows on either side of each TextModel are rebound so their edges are recomputed. A TextModel
     * directly followed by a DateModel heads an emptied day and is removed. At the end, a DateModel
     * left as the last item heads an emptied day too and is removed.
     */
    public void updateEdgeElements(int position) {
        for (int i = 0; i < getItemCount(); i++) {
            int iPrev = i - 1;
            int iNext = i + 1;

            if (iPrev >= 0 && getItems().get(i) instanceof TextModel) {
                notifyItemChanged(iPrev);
            }

            if (iNext <= getItemCount() - 1 && getItems().get(i) instanceof TextModel) {
                if (getItems().get(iNext) instanceof DateModel) {
                    getItems().remove(i);
                    notifyItemRemoved(i);
                    // Removal shifts later items down by one. Stepping back makes the loop check
                    // the header that moved into this position.
                    i--;
                } else {
                    notifyItemChanged(iNext);
                }
            }
        }
        int last = getItems().size() - 1;
        if (last >= 0 && getItems().get(last) instanceof DateModel) {
            getItems().remove(last);
            notifyItemRemoved(last);
        }
    }
}
