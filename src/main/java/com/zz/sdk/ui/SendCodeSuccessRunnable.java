/*
 * Posted after a successful send-code request. On the handler's thread it starts the 90-second
 * countdown, sets codeSent so confirm is allowed, then toasts.
 */
package com.zz.sdk.ui;

import android.widget.Toast;

class SendCodeSuccessRunnable implements Runnable {
    final SendCodeWorker owner;

    SendCodeSuccessRunnable(SendCodeWorker owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.owner.countDownTimer.start();
        owner.owner.owner.codeSent = true;
        Toast.makeText(owner.owner.context, "已向你手机发送短信验证码",
                Toast.LENGTH_SHORT).show();
    }
}
