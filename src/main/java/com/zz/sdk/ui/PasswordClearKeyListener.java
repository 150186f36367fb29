/*
 * Clears the whole password field when the delete key goes down, instead of removing one
 * character. Returning false leaves the event unconsumed, so other key handling still runs.
 */
package com.zz.sdk.ui;

import android.view.KeyEvent;
import android.view.View;

class PasswordClearKeyListener implements View.OnKeyListener {
  final LoginDialogLayout dialog;

  PasswordClearKeyListener(LoginDialogLayout paramLoginDialog) {
    this.dialog = paramLoginDialog;
  }

  public boolean onKey(View paramView, int paramInt,
      KeyEvent paramKeyEvent) {
    // ACTION_DOWN with KEYCODE_DEL fires once per press.
    if ((paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN) && (paramInt == KeyEvent.KEYCODE_DEL)
        && (this.dialog.passwordInput != null))
      this.dialog.passwordInput.setText("");
    return false;
  }
}
