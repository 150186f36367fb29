/*
 * Multiplies dp by the context's display density and adds 0.5 before the int cast, which rounds
 * non-negative values to the nearest pixel.
 */
package com.zz.sdk.util;

import android.content.Context;

/**
 * Converts dp to pixels with the context's display density. The five method names are one
 * conversion.
 */
public final class DensityUtil {

    public static int dip2px(Context context, float dp) {
        // e.g. 3 dp at density 2.75 is 8.25 + 0.5 = 8.75, cast to 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }
}
