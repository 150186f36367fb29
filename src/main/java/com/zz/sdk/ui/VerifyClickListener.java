/*
 * Handles the confirm button. It checks, in order, that a code was sent, that the account has no
 * special characters and passes checkAccount, and that the trimmed code passes checkCode. It stops
 * at the first failure, toasting where a message exists, and only then starts VerifyCodeWorker on
 * a new thread.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import com.zz.sdk.util.AccountManager;
import com.zz.sdk.util.InputValidator;

class VerifyClickListener implements View.OnClickListener {
    final ForgotPasswordView owner;
    final Context context;

    VerifyClickListener(ForgotPasswordView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // codeSent turns true only in SendCodeSuccessRunnable, so confirm stays blocked until the
        // server has accepted a send.
        if (!owner.codeSent) {
            Toast.makeText(context, "请先获取验证码",
                    Toast.LENGTH_LONG).show();
            return;
        }
        if (InputValidator.containsInvalidChars(owner.accountInput,
                "账号不可包含空格等特殊字符")) {
            return;
        }
        // Re-read here because the phone field may have been edited after the code was requested.
        // The verify call uses this latest value.
        owner.account = owner.accountInput.getText().toString();
        Pair<Boolean, String> pair = AccountManager.checkAccount(owner.account);
        boolean validAccount = pair.first;
        if (!validAccount) {
            Toast.makeText(context, pair.second,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Trimmed, so surrounding spaces do not reach checkCode or the server.
        owner.code = owner.codeInput.getText().toString().trim();
        pair = AccountManager.checkCode(owner.code);
        boolean validCode = pair.first;
        if (!validCode) {
            Toast.makeText(context, pair.second,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty code after the checks ends the click with no toast.
        if (owner.code.length() == 0) {
            return;
        }
        Toast.makeText(context, "正在与服务器通信...",
                Toast.LENGTH_SHORT).show();
        new Thread(new VerifyCodeWorker(this)).start();
    }
}
