package com.qr.barcode.scanner.lib.recycler_swipe_and_drag;

/**
 * Hears a row dragged from one adapter position to another.
 */
public interface OnMoveListener {
    void onMoved(int fromPosition, int toPosition);
}
