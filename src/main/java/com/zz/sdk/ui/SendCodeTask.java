/*
 * Runs on a worker thread. It requests an SMS code for owner.savedPhone through owner.deviceInfo,
 * then posts a success or failure runnable to owner.handler. The toast and timer work is posted
 * rather than done here so it runs on the handler's thread.
 */
package com.zz.sdk.ui;

import com.zz.sdk.model.ApiResult;

class SendCodeTask implements Runnable {

    SendCodeTask(SendCodeClickListener2 parent) {
        this.parent = parent;
    }

    final SendCodeClickListener2 parent;

    public void run() {
        // savedPhone is read when the thread runs, not when it was started.
        ApiResult response = parent.owner.deviceInfo.requestSmsCode(parent.owner.savedPhone);
        if (response.isSuccess()) {
            // Start countdown
            parent.owner.handler.post(new SendCodeSuccessRunnable2(this));
        } else {
            // Show error
            parent.owner.handler.post(new SendCodeFailRunnable(this, response));
        }
    }
}
