/*
 * Posted by SendCodeTask after a successful SMS request. It starts the owner's countdown timer and
 * shows a short "code sent" toast.
 */
package com.zz.sdk.ui;

import android.widget.Toast;

class SendCodeSuccessRunnable2 implements Runnable {

    final SendCodeTask parent;

    SendCodeSuccessRunnable2(SendCodeTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.owner.countDownTimer.start();
        Toast.makeText(parent.parent.owner.context, "已向你手机发送短信验证码", Toast.LENGTH_SHORT).show();
    }
}
