/*
 * Updates the verification-code row when its input gains or loses focus. It changes both the row's
 * underline and its icon through RegisterView2.setBackgroundByState.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;
import com.zz.sdk.util.DrawableRes;

class CodeFocusListener2 implements View.OnFocusChangeListener {

    final RegisterView2 owner;
    final Context context;

    CodeFocusListener2(RegisterView2 owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Each call passes the selected drawable before the default one, and hasFocus chooses
        // between them.
        owner.setBackgroundByState(owner.codeLine, hasFocus, context,
                DrawableRes.YX_DL_LINE_SELECTED.resolve(context),
                DrawableRes.YX_DL_LINE_DEFAULT.resolve(context));
        owner.setBackgroundByState(owner.codeIcon, hasFocus, context,
                DrawableRes.YX_DL_CODE_SELECTED.resolve(context),
                DrawableRes.YX_DL_CODE_NORMAL.resolve(context));
    }
}
