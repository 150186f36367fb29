/*
 * Handles the send-code button. It stops if the account has special characters or fails
 * AccountManager.checkAccount. Otherwise it shows a progress toast and hands the server request to
 * SendCodeWorker on a new thread, keeping the network call off the main thread.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import com.zz.sdk.util.AccountManager;
import com.zz.sdk.util.InputValidator;

class SendCodeClickListener implements View.OnClickListener {
    final ForgotPasswordView owner;
    final Context context;

    SendCodeClickListener(ForgotPasswordView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The message is passed to the validator, and the click stops when the validator returns
        // true. This listener shows nothing itself in that case.
        if (InputValidator.containsInvalidChars(owner.accountInput,
                "账号不可包含空格等特殊字符")) {
            return;
        }
        // Saved on the owner so the worker thread sends the same account that was checked.
        owner.account = owner.accountInput.getText().toString();
        Pair<Boolean, String> pair = AccountManager.checkAccount(owner.account);
        // When the check fails, pair.second holds the text shown to the user.
        if (!((Boolean) pair.first)) {
            Toast.makeText(context, (CharSequence) pair.second, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(context, "正在与服务器通信...",
                Toast.LENGTH_SHORT).show();
        new Thread(new SendCodeWorker(this)).start();
    }
}
