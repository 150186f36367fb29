package com.zz.sdk.ui;

import com.zz.sdk.model.ApiResult2;

/**
 * Runs the password change request off the main thread, then posts the outcome to the view's
 * mainHandler.
 */
class ChangeRunnable
    implements Runnable
{
    final PasswordChangeView _c;
    final String account;
    final String oldPassword;
    final String newPassword;

    ChangeRunnable(PasswordChangeView uichangepassword, String account, String oldPassword, String newPassword)
    {
        _c = uichangepassword;
        this.account = account;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public void run()
    {
        // Blocking call. The result must not be null, because isSuccess is called on it without a
        // check.
        ApiResult2 result = _c.apiClient.changePassword(account, oldPassword, newPassword); 
        // Toasts and view changes must run on the handler's thread, so both outcomes are posted
        // rather than handled here.
        if (result.isSuccess())
            _c.mainHandler.post(new SuccessRunnable(this, result));
        else
            _c.mainHandler.post(new FailureRunnable(this, result));
    }
}
