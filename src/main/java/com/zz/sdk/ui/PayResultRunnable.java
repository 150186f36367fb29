/*
 * Turns a payment result string into a code, applies it to the owner's environment, resets pay
 * state and finishes the payment, all on whichever thread runs it.
 */
package com.zz.sdk.ui;

import android.text.TextUtils;

import com.zz.sdk.ParamChain;
import com.zz.sdk.util.alipay.PayResult;

class PayResultRunnable implements Runnable {

    final PayRunnable parent;
    final String resultText;

    PayResultRunnable(PayRunnable payRunnable, String str) {
        this.parent = payRunnable;
        this.resultText = str;
    }

    @Override
    public void run() {
        // 0 = success or pending, 2 = cancelled by user, 1 = failed
        int code = 0;
        String status = new PayResult(this.resultText).resultStatus;
        // A null or unrecognised status such as "4000" matches neither test and falls to code 1,
        // while "6001" gives 2.
        if (!TextUtils.equals(status, "9000") && !TextUtils.equals(status, "8000")) {
            if (TextUtils.equals(status, "6001")) {
                code = 2;
            } else {
                code = 1;
            }
        }
        ParamChain env = this.parent.owner.getEnv();
        // With no environment, nothing is applied, reset or finished.
        if (env != null) {
            PaymentFragment.applyPayResult(this.parent.owner, env, code);
            this.parent.owner.resetPayState();
            PaymentFragment.finishPay(this.parent.owner, code);
        }
    }
}
