/*
 * Swaps the phone field's underline and icon between their selected and normal images as the phone
 * input gains or loses focus. The owner's setBackgroundByFocus picks which image to apply.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

import com.zz.sdk.util.DrawableRes;

class PhoneFocusListener implements View.OnFocusChangeListener {
    final ForgotPasswordView owner;
    final Context context;

    PhoneFocusListener(ForgotPasswordView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Both drawables are fetched on every focus change, and setBackgroundByFocus keeps the one
        // that matches hasFocus.
        owner.setBackgroundByFocus(owner.phoneUnderline, hasFocus, context,
                DrawableRes.YX_DL_LINE_SELECTED.get(context), DrawableRes.YX_DL_LINE_DEFAULT.get(context));
        owner.setBackgroundByFocus(owner.phoneIcon, hasFocus, context,
                DrawableRes.YX_DL_PHONE_SELECTED.get(context), DrawableRes.YX_DL_PHONE_NORMAL.get(context));
    }
}
