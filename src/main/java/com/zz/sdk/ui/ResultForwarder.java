/*
 * Receives completed request tasks. It calls owner.onRegisterResult with the response only when
 * owner.clearIfCurrent(task) returns true; otherwise the result is dropped.
 */
package com.zz.sdk.ui;

import android.os.AsyncTask;
import com.zz.sdk.model.ApiResult;

class ResultForwarder implements TaskCallback {

    ResultForwarder(RegisterView2 parent) {
        this.owner = parent;
    }

    final RegisterView2 owner;

    public void onTaskComplete(AsyncTask task, Object data, ApiResult response) {
        if (owner.clearIfCurrent(task)) {
            owner.onRegisterResult(response);
        }
    }
}
