package com.zz.sdk.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.zz.sdk.SDKManager;

/**
 * Counts the presses (down events) delivered to the view, so a tap's release is not taken for a
 * second tap. It returns false, so events are never consumed.
 */
class DoubleTapListener implements View.OnTouchListener {
    final ForgotPasswordView owner;
    final Context context;

    DoubleTapListener(ForgotPasswordView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // A first touch older than 500 ms is dropped. With a first touch at t=1000, one at t=1600
        // restarts counting.
        if ((owner.firstTapTime != 0) && (System.currentTimeMillis() - owner.firstTapTime > 500)) {
            owner.tapCount = 0;
        }
        owner.tapCount += 1;
        if (owner.tapCount == 1) {
            owner.firstTapTime = System.currentTimeMillis();
        } else if (owner.tapCount == 2) {
            owner.secondTapTime = System.currentTimeMillis();
            // At exactly 500 ms the stale check above does not reset, but this one fails. The pair
            // is then cleared without a toast.
            if ((owner.secondTapTime - owner.firstTapTime) < 500) {
                //判断是否为双击事件
                Toast.makeText(context, SDKManager.getVersionDesc(),
                        Toast.LENGTH_LONG).show();
            }
            owner.resetTapState();
        }
        return false;
    }
}
