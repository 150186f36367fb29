/*
 * Runs on the dialog handler's thread after a failed real-name request. It shows a long toast
 * joining the failure prefix with the result's error message.
 */
package com.zz.sdk.ui;

import android.widget.Toast;

import com.zz.sdk.model.ApiResult;

class PreventIndulgeFailureRunnable implements Runnable {
	final PreventIndulgeSubmitRunnable runnerParent;
	final ApiResult result;

	PreventIndulgeFailureRunnable(PreventIndulgeSubmitRunnable runnerParent, ApiResult result) {
		this.runnerParent = runnerParent;
		this.result = result;
	}

	@Override
	public void run() {
		Toast.makeText(runnerParent.submitter.context, "实名认证失败：" + result.getErrorMessage(), Toast.LENGTH_LONG).show();
	}
}
