/*
 * Drives a countdown on a button. Each tick makes it unclickable and shows the whole seconds left
 * at 10sp. Finishing restores the "get code" label at 14sp and makes it clickable again.
 */
package com.zz.sdk.ui;

import android.os.CountDownTimer;
import android.util.TypedValue;
import android.widget.Button;

class CodeCountdownTimer extends CountDownTimer {

    final Button button;

    public CodeCountdownTimer(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onFinish() {
        this.button.setText("获取验证码");
        this.button.setClickable(true);
        this.button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.button.setClickable(false);
        // Integer division truncates, so 59,500 ms left shows 59 and the last ticks can show 0.
        this.button.setText(millisUntilFinished / 1000 + "秒后可操作");
        this.button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
    }
}
