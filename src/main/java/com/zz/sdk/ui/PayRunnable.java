/*
 * Runs PayTask.pay with the stored payInfo string on the calling thread, then posts the result to
 * the fragment's uiHandler so PayResultRunnable handles it on that handler's thread.
 */
package com.zz.sdk.ui;

import com.alipay.sdk.app.PayTask;
import com.zz.sdk.util.DebugLog;

class PayRunnable implements Runnable {

    final PaymentFragment owner;
    final String payInfo;

    PayRunnable(PaymentFragment paymentFragment, String str) {
        this.owner = paymentFragment;
        this.payInfo = str;
    }

    @Override
    public void run() {
        DebugLog.log("payInfo= " + this.payInfo);
        String pay = new PayTask(this.owner.getActivity()).pay(this.payInfo, true);
        DebugLog.log("" + pay);
        this.owner.uiHandler.post(new PayResultRunnable(this, pay));
    }
}
