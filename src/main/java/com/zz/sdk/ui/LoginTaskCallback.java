/*
 * Passes a finished login task's result to the owning LoginDialogLayout's handleResponse only when
 * the owner's clearTaskIfCurrent returns true for that task.
 */
package com.zz.sdk.ui;

import android.os.AsyncTask;

import com.zz.sdk.model.ApiResult;

class LoginTaskCallback implements TaskCallback {
    final   LoginDialogLayout owner;
    LoginTaskCallback(final LoginDialogLayout owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onTaskComplete(final AsyncTask asyncTask, final Object payload, final ApiResult apiResult) {
        if (this.owner.clearTaskIfCurrent(asyncTask)) {
            this.owner.handleResponse(apiResult);
        }
    }
}
