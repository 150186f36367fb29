/*
 * Shows a long toast with the error message of a failed register request, using the context
 * reached through task.parent.owner.
 */
package com.zz.sdk.ui;

import android.widget.Toast;

import com.zz.sdk.model.ApiResult;

class RegisterErrorToastTask implements Runnable {
    final RegisterTask task;
    final ApiResult result;

    RegisterErrorToastTask(RegisterTask task, ApiResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        Toast.makeText(task.parent.owner.context, "请求失败：" + result.getErrorMessage(),
                Toast.LENGTH_LONG).show();
    }
}
