/*
 * Runs on the worker thread that ConfirmClickListener starts and sends the stored username, old
 * password and validated new password to the owner's ApiClient, blocking this thread. The outcome
 * is posted to the owner's mainHandler as a success or failure runnable, so the toast and dialog
 * work runs on that handler's thread.
 */
package com.zz.sdk.ui;

import com.zz.sdk.model.ApiResult2;

class ChangePasswordTask implements Runnable {
    final ConfirmClickListener listener;
    final String newPassword;
    final String oldPassword;
    final String username;

    ChangePasswordTask(ConfirmClickListener parent, String username,
                       String oldPassword, String newPassword) {
        this.listener = parent;
        this.username = username;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public void run() {
        ApiResult2 result = this.listener.owner.authService.changePassword(this.username, this.oldPassword, this.newPassword);
        if (result.isSuccess()) {
            this.listener.owner.mainHandler.post(new PasswordChangeSuccess(this, result));
        } else {
            this.listener.owner.mainHandler.post(new PasswordChangeFailure(this, result));
        }
    }
}
