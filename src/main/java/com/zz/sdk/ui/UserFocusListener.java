/*
 * Focus listener for LoginDialogLayout's account row. On each focus change it uses the owner's
 * setFocusBackground to switch the account line and the user icon between their selected and
 * default drawables. It then passes the same focus flag to the owner's setClearVisible.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

import com.zz.sdk.util.DrawableRes;

class UserFocusListener implements View.OnFocusChangeListener {
    final   Context context;
    final   LoginDialogLayout owner;
    UserFocusListener(final LoginDialogLayout owner, final Context context) {
        super();
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
        this.owner.setFocusBackground(this.owner.accountLine, hasFocus, context, DrawableRes.YX_DL_LINE_SELECTED.get(context), DrawableRes.YX_DL_LINE_DEFAULT.get(context));
        this.owner.setFocusBackground(this.owner.userIcon, hasFocus, context, DrawableRes.YX_DL_USER_SELECTED.get(context), DrawableRes.YX_DL_USER_DEFAULT.get(context));
        this.owner.setClearVisible(hasFocus);
    }
}
