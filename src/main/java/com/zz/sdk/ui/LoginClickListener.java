/*
 * Checks the login form on click and opens the loading dialog only when every check passes, while
 * a failed AccountManager check shows its message in a short toast and stops. Each Pair result
 * holds a Boolean verdict first and a message second.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import com.zz.sdk.util.AccountManager;
import com.zz.sdk.util.InputValidator;

class LoginClickListener implements View.OnClickListener {
  final LoginDialogLayout dialog;
  final Context context;

  LoginClickListener(LoginDialogLayout paramLoginDialog, Context paramContext) {
    this.dialog = paramLoginDialog;
    this.context = paramContext;
  }

  public void onClick(View paramView) {
    if (InputValidator
        .checkField(dialog.accountInput, "账号不可包含空格等特殊字符"))
      return;
    // The untrimmed account is stored before it is validated, so it stays in savedAccount even
    // when rejected.
    dialog.savedAccount = dialog.accountInput.getText().toString();
    Pair accountValid = AccountManager.validateAccount(dialog.savedAccount);
    if (!((Boolean) accountValid.first).booleanValue()) {
      Toast.makeText(this.context, (CharSequence) accountValid.second, Toast.LENGTH_SHORT)
          .show();
      return;
    }
    // Only the password is trimmed.
    dialog.savedPassword = dialog.passwordInput.getText().toString().trim();
    Pair passwordValid =
        AccountManager.validatePassword(dialog.savedPassword);
    if (!((Boolean) passwordValid.first).booleanValue()) {
      Toast.makeText(this.context,
          (CharSequence) passwordValid.second, Toast.LENGTH_SHORT).show();
      return;
    }
    dialog.showLoadingDialog();
  }
}
