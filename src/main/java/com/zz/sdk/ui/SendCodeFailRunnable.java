/*
 * Posted by SendCodeTask when the SMS request fails. It shows a long toast that prefixes "request
 * failed:" to the response's message.
 */
package com.zz.sdk.ui;

import android.widget.Toast;
import com.zz.sdk.model.ApiResult;

class SendCodeFailRunnable implements Runnable {

    final SendCodeTask parent;
    final ApiResult response;

    SendCodeFailRunnable(SendCodeTask parent, ApiResult response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        Toast.makeText(parent.parent.owner.context, "请求失败：" + response.getMessage(), Toast.LENGTH_LONG).show();
    }
}
