/*
 * Task callback that hands an ApiResult to PaymentFragment.handleSuccess and drops results from
 * any task the owner no longer reports as current.
 */
package com.zz.sdk.ui;

import android.os.AsyncTask;

import com.zz.sdk.model.ApiResult;

class SuccessTaskCallback implements TaskCallback {

    final PaymentFragment owner;

    SuccessTaskCallback(PaymentFragment paymentFragment) {
        this.owner = paymentFragment;
    }

    @Override
    public void onTaskComplete(AsyncTask task, Object payload, ApiResult result) {
        if (this.owner.isCurrentTask(task)) {
            PaymentFragment.handleSuccess(this.owner, result);
        }
    }
}
