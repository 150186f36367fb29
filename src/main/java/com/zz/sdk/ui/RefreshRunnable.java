/*
 * Dismisses the owner's panel and then refreshes its UI, leaving pay state untouched.
 */
package com.zz.sdk.ui;

class RefreshRunnable implements Runnable {

    final PaymentFragment owner;

    RefreshRunnable(PaymentFragment paymentFragment) {
        this.owner = paymentFragment;
    }

    @Override
    public void run() {
        this.owner.dismissPanel();
        this.owner.updateUi();
    }
}
