package com.zz.sdk.ui;

import android.os.CountDownTimer;
import android.util.TypedValue;

class CodeCountdownTimer extends CountDownTimer {

    final RegisterView2 owner;

    public CodeCountdownTimer(RegisterView2 owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        this.owner.codeButton.setText("获取验证码");
        this.owner.codeButton.setClickable(true);
        this.owner.codeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The button stays unclickable at 10sp for the whole countdown. onFinish restores the
        // label, clickability and 14sp.
        this.owner.codeButton.setClickable(false);
        // Integer division truncates, so 59400 ms left shows "59秒后可操作".
        this.owner.codeButton.setText(millisUntilFinished / 1000 + "秒后可操作");
        this.owner.codeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
    }
}
