/*
 * Task callback that passes a finished task's ApiResult to PaymentFragment.handleComplete, but
 * only when the owner still reports that task as its current one.
 */
package com.zz.sdk.ui;

import android.os.AsyncTask;

import com.zz.sdk.model.ApiResult;

class CompleteTaskCallback implements TaskCallback {

    final PaymentFragment owner;

    CompleteTaskCallback(PaymentFragment paymentFragment) {
        this.owner = paymentFragment;
    }

    @Override
    public void onTaskComplete(AsyncTask task, Object payload, ApiResult result) {
        if (this.owner.isCurrentTask(task)) {
            PaymentFragment.handleComplete(this.owner, result);
        }
    }
}
