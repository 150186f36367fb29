/*
 * Posted when code verification fails. On the handler's thread it shows the result's message as a
 * long toast and leaves the page and its fields unchanged.
 */
package com.zz.sdk.ui;

import android.widget.Toast;

import com.zz.sdk.model.VerifyCodeResult;

class VerifyErrorRunnable implements Runnable {
    final VerifyCodeWorker owner;
    final VerifyCodeResult result;

    VerifyErrorRunnable(VerifyCodeWorker owner, VerifyCodeResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        Toast.makeText(owner.owner.context,
                result.getMessage(), Toast.LENGTH_LONG).show();
    }
}
