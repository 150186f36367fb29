/*
 * Delayed dismiss step that resets the fragment's pay state, dismisses its panel, then refreshes
 * its UI, in that order.
 */
package com.zz.sdk.ui;

class DismissRunnable implements Runnable {

    final DismissListener listener;

    DismissRunnable(DismissListener dismissListener) {
        this.listener = dismissListener;
    }

    @Override
    public void run() {
        this.listener.owner.resetPayState();
        this.listener.owner.dismissPanel();
        this.listener.owner.updateUi();
    }
}
