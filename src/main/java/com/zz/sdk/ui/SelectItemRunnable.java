/*
 * Deferred selection step that applies the stored index through PaymentFragment.selectItem and
 * then refreshes the owner's item list.
 */
package com.zz.sdk.ui;

class SelectItemRunnable implements Runnable {

    final PaymentFragment owner;
    final int index;

    SelectItemRunnable(PaymentFragment paymentFragment, int i) {
        this.owner = paymentFragment;
        this.index = i;
    }

    @Override
    public void run() {
        PaymentFragment.selectItem(this.owner, this.index);
        this.owner.refreshItems();
    }
}
