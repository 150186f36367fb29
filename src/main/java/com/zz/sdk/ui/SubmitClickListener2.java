/*
 * Validates the typed user name and password, then sends them for owner.accountName on a new
 * worker thread. The reply is posted back through owner.uiHandler to onResult. onResult saves the
 * new name and password under the current uid, then opens the real-name page when owner.autoFocus
 * is set, or otherwise finishes the login. Every failure, in validation or in the reply, ends in a
 * toast and a return.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import com.zz.sdk.core.SessionStore;
import com.zz.sdk.model.UsernameResult;
import com.zz.sdk.util.AccountManager;
import com.zz.sdk.util.InputValidator;

/**
 * "完成并进入游戏" of SetUsernameView: checks the user name and password, sets them for the current
 * account off the UI thread, then goes on to the real-name page (autoFocus = needId) or into the game.
 */
class SubmitClickListener2 implements View.OnClickListener {
    final SetUsernameView owner;
    final Context context;

    SubmitClickListener2(SetUsernameView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Stops on illegal characters before the trimmed text is stored on the owner.
        if (InputValidator.hasIllegalChars(owner.usernameInput, "用户名不可包含空格等特殊字符"))
            return;
        owner.usernameText = owner.usernameInput.getText().toString().trim();
        // Validation pairs carry a Boolean ok flag in first and the message to show in second;
        // e.g. "ab" is too short for the 4-20 rule and returns its message.
        Pair pair = AccountManager.validateUsername(owner.usernameText);
        if (!(Boolean) pair.first) {
            Toast.makeText(context, (CharSequence) pair.second, Toast.LENGTH_SHORT).show();
            return;
        }
        owner.passwordText = owner.passwordInput.getText().toString().trim();
        pair = AccountManager.validatePassword(owner.passwordText);
        if (!(Boolean) pair.first) {
            Toast.makeText(context, (CharSequence) pair.second, Toast.LENGTH_SHORT).show();
            return;
        }
        // Copied into finals so the worker sends exactly the values that passed validation, even
        // if the owner's fields change before it runs.
        final String username = owner.usernameText;
        final String password = owner.passwordText;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final UsernameResult result = owner.settingsStore.setUsername(owner.accountName, username, password);
                // Toasts and page changes in onResult need the UI thread, so the result is posted
                // to the owner's handler instead of handled here.
                owner.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResult(result, username, password);
                    }
                });
            }
        }).start();
    }

    void onResult(UsernameResult result, String username, String password) {
        if (!result.isSuccess()) {
            Toast.makeText(context, "设置用户名失败：" + result.getErrorMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(context, "用户名设置成功", Toast.LENGTH_SHORT).show();
        // Keeps the current uid and stores the new name with its password as the saved account.
        owner.accountManager.saveAccount(owner.accountManager.getUid(), username, password);
        if (owner.autoFocus) {
            SessionStore.showPage(context, new RealNameDialog(context, owner.callback, owner.inputType));
        } else {
            SessionStore.finishLogin(context);
        }
    }
}
