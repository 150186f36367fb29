package com.zz.sdk.ui;

import android.os.Handler;
import android.os.Message;

class ActionHandler extends Handler {

    final PaymentFragment owner;

    ActionHandler(PaymentFragment paymentFragment) {
        this.owner = paymentFragment;
    }

    @Override
    public void handleMessage(Message message) {
        // codes at or above 65536 carry an action code offset by that base
        if (message.what >= 65536) {
            int handleMessageCode = message.what - 65536;
            PaymentFragment.handleMessageCode(this.owner, handleMessageCode);
            return;
        }
        super.handleMessage(message);
    }
}
