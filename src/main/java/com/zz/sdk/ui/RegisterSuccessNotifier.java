/*
 * Shows a bind-success toast and saves the current account with the task's new password. It then
 * opens the real-name page when the owner's needId is set, otherwise it finishes the login.
 */
package com.zz.sdk.ui;

import android.widget.Toast;

import com.zz.sdk.core.SessionStore;

/**
 * Phone bound: keeps the new password, then goes on as "以后再说" does (real name or enter the game).
 */
class RegisterSuccessNotifier implements Runnable {
    final RegisterTask task;

    RegisterSuccessNotifier(RegisterTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        BindPhoneDialogLayout owner = task.parent.owner;
        Toast.makeText(owner.context, "手机绑定成功", Toast.LENGTH_LONG).show();
        // Uid and login name are read back from config unchanged; only the password comes from the
        // finished task.
        owner.config.saveAccount(owner.config.getUid(), owner.config.getLoginName(), task.password);
        if (owner.needId) {
            SessionStore.showPage(owner.context, new RealNameDialog(owner.context, owner.callback, owner.mode));
        } else {
            SessionStore.finishLogin(owner.context);
        }
    }
}
