/*
 * Swaps the code field's underline and icon between their selected and default images as the code
 * input gains or loses focus. The owner's setBackgroundByFocus picks which image to apply.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

import com.zz.sdk.util.DrawableRes;

class CodeFocusListener implements View.OnFocusChangeListener {
    final ForgotPasswordView owner;
    final Context context;

    CodeFocusListener(ForgotPasswordView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Both drawables are fetched on every focus change, and setBackgroundByFocus keeps the one
        // that matches hasFocus.
        owner.setBackgroundByFocus(owner.codeUnderline, hasFocus, context,
                DrawableRes.YX_DL_LINE_SELECTED.get(context), DrawableRes.YX_DL_LINE_DEFAULT.get(context));
        owner.setBackgroundByFocus(owner.codeIcon, hasFocus, context,
                DrawableRes.YX_DL_CODE_SELECTED.get(context), DrawableRes.YX_DL_CODE_NORMAL.get(context));
    }
}
