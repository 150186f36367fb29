/*
 * Posted to the dialog's handler after a failed request. It shows a long toast joining the failure
 * text with the result's error message.
 */
package com.zz.sdk.ui;

import android.widget.Toast;

import com.zz.sdk.model.ApiResult;

class SubmitFailureRunnable implements Runnable {
	final SubmitRunnable runnerParent;
	final ApiResult result;

	SubmitFailureRunnable(SubmitRunnable runnerParent, ApiResult result) {
		this.runnerParent = runnerParent;
		this.result = result;
	}

	@Override
	public void run() {
		Toast.makeText(runnerParent.submitter.context, "实名认证失败：" + result.getErrorMessage(), Toast.LENGTH_LONG).show();
	}
}
