/*
 * Handles the confirm button: it checks the account text, then the password text, with
 * AccountManager, shows the rejection message as a short toast, and starts registration only when
 * both checks pass.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import com.zz.sdk.util.AccountManager;
import com.zz.sdk.util.InputValidator;

class ConfirmClickListener2 implements android.view.View.OnClickListener {

    private final RegisterView owner;
    private final Context context;

    ConfirmClickListener2(RegisterView registerview, Context context) {
        owner = registerview;
        this.context = context;
    }

    public void onClick(View view) {
        // The same field check as the agreement and submit listeners runs first, so AccountManager
        // sees only input that check accepts.
        if (!InputValidator.isInvalid(owner.accountInput, "\u8d26\u53f7\u4e0d\u53ef\u5305\u542b\u7a7a\u683c\u7b49\u7279\u6b8a\u5b57\u7b26")) {
            owner.account = owner.accountInput.getText().toString();
            Pair pair = AccountManager.checkAccount(owner.account);
            // Each check returns a Pair: first is the Boolean verdict and second is the message to
            // show. The password is read only after the account passes.
            if (!(Boolean)pair.first) {
                Toast.makeText(context, (CharSequence) pair.second,
                        Toast.LENGTH_SHORT).show();
            } else {
                // Written to the owner's fields rather than to SessionStore. PendingTaskChecker
                // later sends owner.account and owner.password to the task.
                owner.password = owner.passwordInput.getText().toString().trim();
                pair = AccountManager.checkPassword(owner.password);
                if (!(Boolean)pair.first)
                    Toast.makeText(context, (CharSequence)pair.second,
                            Toast.LENGTH_SHORT).show();
                else
                    owner.showLoadingAndRegister();
            }
        }
    }
}
