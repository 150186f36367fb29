/*
 * Runs on the dialog's handler after a successful verify: shows a short success toast, then
 * dismisses through SessionStore.
 */
package com.zz.sdk.ui;

import android.widget.Toast;

import com.zz.sdk.core.SessionStore;

class SuccessRunnable2 implements Runnable {
	final VerifyTask task;

	SuccessRunnable2(VerifyTask verifyTask) {
		task = verifyTask;
	}

	@Override
	public void run() {
		Toast.makeText(task.owner.context, "实名认证成功", Toast.LENGTH_SHORT).show();
		SessionStore.dismiss(task.owner.context);
	}
}
