/*
 * Task callback that, for the owner's current task only, hides loading and passes the owner's
 * host, the payload and the ApiResult to PaymentFragment.processResponse.
 */
package com.zz.sdk.ui;

import android.os.AsyncTask;

import com.zz.sdk.model.Response;
import com.zz.sdk.model.ApiResult;

class LoginTaskCallback2 implements TaskCallback {

    final PaymentFragment owner;

    LoginTaskCallback2(PaymentFragment paymentFragment) {
        this.owner = paymentFragment;
    }

    @Override
    public void onTaskComplete(AsyncTask asyncTask, Object payload, ApiResult result) {
        if (this.owner.isCurrentTask(asyncTask)) {
            this.owner.hideLoading();
            // The cast throws ClassCastException if the payload is not a Response.
            PaymentFragment.processResponse(this.owner, this.owner.getHost(), (Response) payload, result);
        }
    }
}
