/*
 * Runnable that repeats performLogin with the owner's saved account and password, but only while
 * the owner's loading dialog exists and is showing.
 */
package com.zz.sdk.ui;

class DialogRefreshRunnable implements Runnable {
    final   LoginDialogLayout owner;
    DialogRefreshRunnable(final LoginDialogLayout owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.loadingDialog != null && this.owner.loadingDialog.isShowing()) {
            this.owner.performLogin(this.owner.savedAccount, this.owner.savedPassword);
        }
    }
}
