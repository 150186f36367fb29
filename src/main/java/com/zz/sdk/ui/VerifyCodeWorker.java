/*
 * The background step of confirm. It sends the stored account and code to apiClient.verifyCode,
 * then posts either VerifySuccessRunnable with the returned token or VerifyErrorRunnable with the
 * result to the view's handler.
 */
package com.zz.sdk.ui;

import com.zz.sdk.model.VerifyCodeResult;

class VerifyCodeWorker implements Runnable {
    final VerifyClickListener owner;

    VerifyCodeWorker(VerifyClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        VerifyCodeResult result = owner.owner.apiClient.verifyCode(
                owner.owner.account, owner.owner.code);
        if (result.isSuccess()) {
            // The token is read here on the worker and handed to the runnable, so the handler's
            // thread needs only this string.
            String token = result.getToken();
            owner.owner.handler.post(new VerifySuccessRunnable(this, token));
        } else {
            owner.owner.handler.post(new VerifyErrorRunnable(this, result));
        }
    }
}
