/*
 * Holds fixed paddings in dp and turns them into pixel Rects through DensityUtils.dp when asked.
 */
package com.zz.sdk.util;

import android.graphics.Rect;

/**
 * Paddings in dp; {@link #rect()} returns them in pixels.
 */
public enum RectRes {
    /** Padding of an SMS amount cell; its right side is also the gap between the two labels. */
    CC_GRIDVIEW_SMS_PADDDING(8, 10, 8, 10);

    private final int left, top, right, bottom;

    RectRes(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Builds a new Rect on each call and converts each side on its own, so a caller may change the
     * result without affecting other callers.
     */
    public Rect rect() {
        return new Rect(DensityUtils.dp(left), DensityUtils.dp(top), DensityUtils.dp(right),
                DensityUtils.dp(bottom));
    }
}
