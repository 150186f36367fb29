/*
 * Swaps the username underline and icon of a SetUsernameView between their selected and default
 * images whenever the watched field gains or loses focus. The owner's setFocusBackground picks
 * which image to apply.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

import com.zz.sdk.util.DrawableRes;

class AccountFocusListener implements View.OnFocusChangeListener {
    final SetUsernameView owner;
    final Context context;

    AccountFocusListener(SetUsernameView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Both drawables are fetched from DrawableRes on every focus change, and the owner applies
        // one of them based on hasFocus.
        owner.setFocusBackground(owner.usernameLine, hasFocus, context,
                DrawableRes.YX_DL_LINE_SELECTED.get(context), DrawableRes.YX_DL_LINE_DEFAULT.get(context));
        owner.setFocusBackground(owner.usernameIcon, hasFocus, context,
                DrawableRes.YX_DL_USER_SELECTED.get(context), DrawableRes.YX_DL_USER_DEFAULT.get(context));
    }
}
