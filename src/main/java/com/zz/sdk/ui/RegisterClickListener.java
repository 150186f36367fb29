/*
 * Validates the bind-phone form on click and, when every check passes, starts RegisterTask on a
 * new thread with the trimmed code and password. The account is not passed along; it is stored on
 * the dialog, and RegisterTask reads it back from there.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import com.zz.sdk.util.AccountManager;
import com.zz.sdk.util.InputValidator;

/**
 * Checks phone account, SMS code and password in that order; the first failure shows its message
 * and stops the chain.
 */
class RegisterClickListener implements View.OnClickListener {
    final BindPhoneDialogLayout owner;
    final Context context;

    RegisterClickListener(BindPhoneDialogLayout dialog, Context ctx) {
        owner = dialog;
        context = ctx;
    }

    @Override
    public void onClick(View view) {
        boolean invalidPhone = InputValidator.hasSpecialChars(owner.phoneInput,
                "账号不可包含空格等特殊字符");
        // A true result from hasSpecialChars ends the click here, with no further check.
        if (!invalidPhone) {
            // Stored before validation so that RegisterTask, which reads owner.account, gets this
            // same trimmed value.
            owner.account = owner.phoneInput.getText().toString().trim();
            Pair accountVerify = AccountManager.validateAccount(owner.account);
            // Each validator returns a Pair of a Boolean verdict and the message to show when the
            // verdict is false.
            if (!(Boolean) accountVerify.first) {
                Toast.makeText(context, (CharSequence) accountVerify.second, Toast.LENGTH_SHORT).show();
            } else {
                String code = owner.codeInput.getText().toString().trim();
                Pair codeVerify = AccountManager.validateCode(code);
                if (!(Boolean) codeVerify.first) {
                    Toast.makeText(context, (CharSequence) codeVerify.second, Toast.LENGTH_SHORT).show();
                } else {
                    String password = owner.passwordInput.getText().toString().trim();
                    Pair passwordVerify = AccountManager.validatePassword(password);
                    if (!(Boolean) passwordVerify.first) {
                        Toast.makeText(context, (CharSequence) passwordVerify.second, Toast.LENGTH_SHORT).show();
                    } else {
                        // The request runs off the UI thread; RegisterTask reports back through
                        // the dialog's handler.
                        new Thread(new RegisterTask(this, code, password)).start();
                    }
                }
            }
        }
    }

}
