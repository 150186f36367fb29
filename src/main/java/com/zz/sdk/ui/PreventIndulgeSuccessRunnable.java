/*
 * Posted after a successful real-name request. It shows a short success toast, then closes the
 * session dialog using the submitting listener's context.
 */
package com.zz.sdk.ui;

import android.widget.Toast;

import com.zz.sdk.core.SessionStore;

class PreventIndulgeSuccessRunnable implements Runnable {
	final PreventIndulgeSubmitRunnable runnerParent;

	PreventIndulgeSuccessRunnable(PreventIndulgeSubmitRunnable runnerParent) {
		this.runnerParent = runnerParent;
	}

	@Override
	public void run() {
		Toast.makeText(runnerParent.submitter.context, "实名认证成功", Toast.LENGTH_SHORT).show();

		SessionStore.closeDialog(runnerParent.submitter.context);
	}
}
