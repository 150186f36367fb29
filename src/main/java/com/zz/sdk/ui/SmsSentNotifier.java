/*
 * Runs on the dialog's handler after a code was sent: it starts the dialog's countDownTimer, then
 * shows a long toast saying the code was sent.
 */
package com.zz.sdk.ui;

import android.widget.Toast;

class SmsSentNotifier implements Runnable {
    final SmsSendTask parent;

    SmsSentNotifier(SmsSendTask task) {
        parent = task;
    }

    @Override
    public void run() {
        parent.owner.owner.countDownTimer.start();
        Toast.makeText(parent.owner.owner.context, "已向你手机发送短信验证码", Toast.LENGTH_LONG).show();
    }

}
