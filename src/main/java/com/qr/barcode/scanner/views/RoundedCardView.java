package com.qr.barcode.scanner.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * White card whose four corners are rounded one by one, so that the cards of a list group join
 * into a single rounded block.
 */
public class RoundedCardView extends FrameLayout {

    private static final float RADIUS_DP = 8;

    public RoundedCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showCorner(true, true, true, true);
    }

    /**
     * Rounds the corners passed as true and leaves the others square.
     */
    public void showCorner(boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
        float r = RADIUS_DP * getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // Each corner takes an x and a y radius, clockwise from the top left.
        background.setCornerRadii(new float[]{
                topLeft ? r : 0, topLeft ? r : 0,
                topRight ? r : 0, topRight ? r : 0,
                bottomRight ? r : 0, bottomRight ? r : 0,
                bottomLeft ? r : 0, bottomLeft ? r : 0});
        setBackground(background);
    }
}
