/*
 * Posted by SendCodeWorker when the send-code request fails. On the handler's thread it shows the
 * result's message as a long toast, leaving codeSent and the countdown untouched.
 */
package com.zz.sdk.ui;

import android.widget.Toast;

import com.zz.sdk.model.ApiResult;

class SendCodeErrorRunnable implements Runnable {
    final SendCodeWorker owner;
    final ApiResult result;

    SendCodeErrorRunnable(SendCodeWorker owner, ApiResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        Toast.makeText(owner.owner.context, result.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
