/*
 * Pairs a text size in sp with a Typeface style for the SMS amount cells, and applies both to a
 * TextView.
 */
package com.zz.sdk.util;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Text size and style of the SMS amount cells.
 */
public enum TextStyleRes {
    CC_RECHARGE_SMS_CHOOSE(14, Typeface.NORMAL),
    CC_RECHARGE_SMS_HIGHLIGHT(18, Typeface.BOLD);

    private final float sizeSp;
    private final int style;

    TextStyleRes(float sizeSp, int style) {
        this.sizeSp = sizeSp;
        this.style = style;
    }

    public void apply(TextView view) {
        // The size is in sp, so the text follows the user's font scale.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        // A null family keeps the default typeface and sets only the style: plain at 14 sp or bold
        // at 18 sp.
        view.setTypeface(null, style);
    }
}
