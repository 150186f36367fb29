/*
 * Mirrors the focus of the view it is attached to in the bind-phone dialog. The password underline
 * and the lock icon switch between their selected and default drawables, and notifyObserveShown
 * gets the same focus flag. Both drawables of each pair are loaded on every change, whichever one
 * is used.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

import com.zz.sdk.util.DrawableRes;

class ViewFocusListener implements View.OnFocusChangeListener {
    final BindPhoneDialogLayout owner;
    final Context context;

    ViewFocusListener(BindPhoneDialogLayout dialog, Context ctx) {
        owner = dialog;
        context = ctx;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        owner.setFocusBackground(owner.passwordUnderline, hasFocus, context,
                DrawableRes.YX_DL_LINE_SELECTED.load(context),
                DrawableRes.YX_DL_LINE_DEFAULT.load(context));
        owner.setFocusBackground(owner.lockIcon, hasFocus, context,
                DrawableRes.YX_DL_LOCK_SELECTED.load(context),
                DrawableRes.YX_DL_LOCK_DEFAULT.load(context));
        BindPhoneDialogLayout.notifyObserveShown(owner, hasFocus);
    }

}
