/*
 * Focus listener for SetUsernameView's password row. On each focus change it uses the owner's
 * setFocusBackground to switch the line and the lock icon between their selected and default
 * drawables. It then passes the same focus flag to SetUsernameView.notifyObserveShown, after both
 * backgrounds are set.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

import com.zz.sdk.util.DrawableRes;

class LockFocusListener implements View.OnFocusChangeListener {
    final   Context context;
    final   SetUsernameView owner;
    LockFocusListener(final SetUsernameView owner, final Context context) {
        super();
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
        this.owner.setFocusBackground(this.owner.passwordLine, hasFocus, context, DrawableRes.YX_DL_LINE_SELECTED.get(context), DrawableRes.YX_DL_LINE_DEFAULT.get(context));
        this.owner.setFocusBackground(this.owner.passwordIcon, hasFocus, context, DrawableRes.YX_DL_LOCK_SELECTED.get(context), DrawableRes.YX_DL_LOCK_DEFAULT.get(context));
        SetUsernameView.notifyObserveShown(this.owner, hasFocus);
    }
}
