/*
 * Posted by SmsSendTask when sending a code fails. Shows a long toast of a fixed prefix plus the
 * result's error message, in the dialog's context.
 */
package com.zz.sdk.ui;

import android.widget.Toast;

import com.zz.sdk.model.ApiResult;

class ErrorToastTask implements Runnable {
    final SmsSendTask parent;
    final ApiResult response;

    ErrorToastTask(SmsSendTask task, ApiResult result) {
        parent = task;
        response = result;
    }

    @Override
    public void run() {
        Toast.makeText(parent.owner.owner.context, "请求失败：" + response.getErrorMessage(),
                Toast.LENGTH_LONG).show();
    }

}
