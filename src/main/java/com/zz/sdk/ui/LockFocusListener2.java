/*
 * Updates the password row on focus change, changing its underline and lock icon through
 * RegisterView2.setBackgroundByState.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;
import com.zz.sdk.util.DrawableRes;

class LockFocusListener2 implements View.OnFocusChangeListener {

    final RegisterView2 owner;
    final Context context;

    LockFocusListener2(RegisterView2 owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        owner.setBackgroundByState(owner.passwordLine, hasFocus, context,
                DrawableRes.YX_DL_LINE_SELECTED.resolve(context),
                DrawableRes.YX_DL_LINE_DEFAULT.resolve(context));
        owner.setBackgroundByState(owner.passwordInputIcon, hasFocus, context,
                DrawableRes.YX_DL_LOCK_SELECTED.resolve(context),
                DrawableRes.YX_DL_LOCK_DEFAULT.resolve(context));
        // Passes the focus state to setObserveVisible, so that control's visibility follows the
        // password input's focus.
        owner.setObserveVisible(hasFocus);
    }
}
