/*
 * Click handler that copies the account and password into the shared SessionStore and opens a
 * PasswordChangeView page, but only when the account input passes the forbidden-character check.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

import com.zz.sdk.core.SessionStore;
import com.zz.sdk.util.InputValidator;

class SaveAccountClickListener implements View.OnClickListener {
    final   Context context;
    final   LoginDialogLayout owner;
    SaveAccountClickListener(final LoginDialogLayout owner, final Context context) {
        super();
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(final View view) {
        // containsForbidden receives the message text about spaces and special characters; a true
        // result ends the click with nothing stored or opened.
        if (!InputValidator.containsForbidden(this.owner.accountInput, "账号不可包含空格等特殊字符")) {
            final String account = this.owner.accountInput.getText().toString();
            // Values shorter than 6 characters are not stored, so the store keeps its previous
            // value. Example: the account "abc12" leaves SessionStore.account unchanged, yet the
            // page still opens.
            if (account != null && account.length() >= 6) {
                SessionStore.get(this.owner.context).account = account;
            }
            // The password is trimmed before the length check; the account is not.
            final String password = this.owner.passwordInput.getText().toString().trim();
            if (password != null && password.length() >= 6) {
                SessionStore.get(this.owner.context).password = password;
            }
            SessionStore.showPage(context, new PasswordChangeView(context, this.owner.host));
        }
    }
}
