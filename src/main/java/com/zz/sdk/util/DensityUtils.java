/*
 * Same rounding as DensityUtil, but with the density of the system resources rather than of any
 * particular context.
 */
package com.zz.sdk.util;

import android.content.res.Resources;

/**
 * Converts dp to pixels with the system display density, for callers that hold no Context.
 */
public final class DensityUtils {

    public static int dp(float dp) {
        // e.g. 32 dp at density 1.5 is 48 + 0.5 = 48.5, cast to 48.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dp(dp);
    }

    public static int toPx(float dp) {
        return dp(dp);
    }
}
