/*
 * Does the same as the observe button's listener for clicks on its container, so either view
 * toggles password visibility while observeEnabled is set.
 */
package com.zz.sdk.ui;

import android.view.View;

class ObserveContainerClickListener implements View.OnClickListener {
  final LoginDialogLayout dialog;

  ObserveContainerClickListener(LoginDialogLayout paramLoginDialog) {
    this.dialog = paramLoginDialog;
  }

  public void onClick(View paramView) {
    if (this.dialog.observeEnabled)
      this.dialog.togglePasswordVisibility(this.dialog.observeState, this.dialog.context);
  }
}
