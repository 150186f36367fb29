/*
 * Restyles the password row on focus changes: the lock icon and underline get selected or default
 * drawables, and the observe button is shown only while the field has focus.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

import com.zz.sdk.util.DrawableRes;

class PasswordFocusListener implements View.OnFocusChangeListener {
  final LoginDialogLayout dialog;
  final Context context;

  PasswordFocusListener(LoginDialogLayout paramLoginDialog,Context paramContext) {
    this.dialog = paramLoginDialog;
    this.context = paramContext;
  }

  public void onFocusChange(View paramView, boolean isFocused) {
	  
	  // Both drawables are loaded on each call and passed together with the focus flag.
	  dialog.setFocusBackground( dialog.lockIcon,isFocused,context,
          DrawableRes.YX_DL_LOCK_SELECTED.load(context),
          DrawableRes.YX_DL_LOCK_DEFAULT.load(context));
    this.dialog.setFocusBackground(dialog.passwordLine,isFocused,context,
        DrawableRes.YX_DL_LINE_SELECTED.load(context),
        DrawableRes.YX_DL_LINE_DEFAULT.load(context));
    this.dialog.setObserveButtonVisible(isFocused);
  }
}
