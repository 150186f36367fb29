/*
 * Dialog dismiss listener that does not act at once; it asks the owning fragment to run a
 * DismissRunnable 100 ms later.
 */
package com.zz.sdk.ui;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {

    final PaymentFragment owner;

    DismissListener(PaymentFragment paymentFragment) {
        this.owner = paymentFragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.owner.postDelayed(new DismissRunnable(this), 100);
    }
}
