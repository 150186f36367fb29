/*
 * Carries one password change request off the UI thread. run() calls ApiClient.changePassword and,
 * once that returns, posts a success or failure runnable to the owner's mainHandler, so the
 * outcome is handled on that handler's thread.
 */
package com.zz.sdk.ui;

import com.zz.sdk.model.ApiResult2;

class ChangeRunnable
    implements Runnable
{
    final PasswordChangeView owner;
    final String account;
    final String oldPassword;
    final String newPassword;

    ChangeRunnable(PasswordChangeView owner, String account, String oldPassword, String newPassword)
    {
        this.owner = owner;
        this.account = account;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public void run()
    {
        ApiResult2 result = owner.apiClient.changePassword(account, oldPassword, newPassword); 
        if (result.isSuccess())
            owner.mainHandler.post(new SuccessRunnable(this, result));
        else
            owner.mainHandler.post(new FailureRunnable(this, result));
    }
}
