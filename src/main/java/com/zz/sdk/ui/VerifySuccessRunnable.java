/*
 * The final step after verification succeeds. On the handler's thread it toasts, builds a
 * FindPasswordView with the same callback, stores the account as the session username and the
 * server token in the session's password field, then pushes the new page.
 */
package com.zz.sdk.ui;

import android.widget.Toast;

import com.zz.sdk.core.SessionStore;

class VerifySuccessRunnable implements Runnable {
    final VerifyCodeWorker owner;
    final String token;

    VerifySuccessRunnable(VerifyCodeWorker owner, String token) {
        this.owner = owner;
        this.token = token;
    }

    @Override
    public void run() {
        Toast.makeText(owner.owner.context,
                "验证成功，请设置新密码",
                Toast.LENGTH_SHORT).show();
        FindPasswordView view = new FindPasswordView(owner.owner.context, owner.owner.owner.callback);
        SessionStore.getInstance(owner.owner.context).username = owner.owner.owner.account;
        // The password field receives the verification token, not a password typed by the user.
        SessionStore.getInstance(owner.owner.context).password = token;
        // Called last, after both session fields are set.
        SessionStore.pushPage(owner.owner.context, view);
    }
}
