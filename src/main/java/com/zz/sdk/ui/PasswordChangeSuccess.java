/*
 * Runs on the owner's mainHandler after a successful change. It shows a long toast, saves the
 * result's userId with the username and new password, and copies both into the current account. It
 * then replaces the screen with a LoginDialogLayout carrying the same sessionInfo.
 */
package com.zz.sdk.ui;

import android.widget.Toast;
import com.zz.sdk.core.SessionStore;
import com.zz.sdk.model.ApiResult2;

class PasswordChangeSuccess implements Runnable {
    final ChangePasswordTask task;
    final ApiResult2 result;

    PasswordChangeSuccess(ChangePasswordTask task, ApiResult2 result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        Toast.makeText(this.task.listener.owner.context, "密码修改成功，请重新登录", Toast.LENGTH_LONG).show();
        this.task.listener.owner.accountStore.saveAccount(this.result.userId, this.task.username, this.task.newPassword);
        this.task.listener.owner.accountStore.currentAccount.loginName = this.task.username;
        this.task.listener.owner.accountStore.currentAccount.password = this.task.newPassword;
        LoginDialogLayout loginLayout = new LoginDialogLayout(this.task.listener.context, false, this.task.listener.owner.sessionInfo);
        SessionStore.showDialog(this.task.listener.context, loginLayout);
    }
}
