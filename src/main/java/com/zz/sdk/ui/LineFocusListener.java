/*
 * Updates the phone row when the phone input gains or loses focus. It changes the row's underline
 * and phone icon through RegisterView2.setBackgroundByState.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;
import com.zz.sdk.util.DrawableRes;

class LineFocusListener implements View.OnFocusChangeListener {

    final RegisterView2 owner;
    final Context context;

    LineFocusListener(RegisterView2 owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        // Each pair passes the selected drawable first and the default second; hasFocus picks
        // between them.
        owner.setBackgroundByState(owner.phoneLine, hasFocus, context,
                DrawableRes.YX_DL_LINE_SELECTED.resolve(context),
                DrawableRes.YX_DL_LINE_DEFAULT.resolve(context));
        owner.setBackgroundByState(owner.phoneIcon, hasFocus, context,
                DrawableRes.YX_DL_PHONE_SELECTED.resolve(context),
                DrawableRes.YX_DL_PHONE_NORMAL.resolve(context));
    }
}
