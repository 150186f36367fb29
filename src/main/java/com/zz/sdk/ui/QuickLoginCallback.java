/*
 * Passes a quick-login result to LoginView.handleLoginResult only when cancelIfCurrent confirms
 * that the finished task is LoginView's live current task; otherwise it ignores the result.
 */
package com.zz.sdk.ui;

import android.os.AsyncTask;

import com.zz.sdk.model.ApiResult;

class QuickLoginCallback implements TaskCallback {
    final   LoginView owner;
    QuickLoginCallback(final LoginView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onTaskComplete(final AsyncTask asyncTask, final Object payload, final ApiResult apiResult) {
        if (this.owner.cancelIfCurrent(asyncTask)) {
            this.owner.handleLoginResult(apiResult);
        }
    }
}
