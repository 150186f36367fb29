/*
 * Counts back-key presses on a dialog, with the count kept on the owning fragment: the first press
 * shows a short toast hint, and the second closes the fragment's session through SessionStore and
 * resets the count to zero.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Toast;

import com.zz.sdk.core.SessionStore;

class ExitKeyListener implements DialogInterface.OnKeyListener {

    final PaymentFragment owner;
    final Context context;

    ExitKeyListener(PaymentFragment paymentFragment, Context context) {
        this.owner = paymentFragment;
        this.context = context;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // back key pressed twice closes the session
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Only ACTION_DOWN is counted, so one press and its release add one, not two.
            this.owner.backPressCount++;
            if (this.owner.backPressCount == 1) {
                Toast.makeText(this.context, "再按一次退出", Toast.LENGTH_SHORT).show();
            } else if (this.owner.backPressCount == 2) {
                SessionStore.close(this.owner.session);
                this.owner.backPressCount = 0;
            }
        }
        // Returning false leaves the event unconsumed, so the dialog's own key handling still
        // runs.
        return false;
    }
}
