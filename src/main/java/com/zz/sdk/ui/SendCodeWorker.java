/*
 * Runs on a background thread. It calls apiClient.sendVerifyCode with the saved account, then
 * posts a success or error runnable to the view's handler, because widgets and toasts must be
 * touched on that thread.
 */
package com.zz.sdk.ui;

import com.zz.sdk.model.ApiResult;

class SendCodeWorker implements Runnable {
    final SendCodeClickListener owner;

    SendCodeWorker(SendCodeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ApiResult result = owner.owner.apiClient.sendVerifyCode(
                owner.owner.account);
        if (result.isSuccess()) {
            owner.owner.handler.post(new SendCodeSuccessRunnable(this));
        } else {
            owner.owner.handler.post(new SendCodeErrorRunnable(this, result));
        }
    }
}
