/*
 * Runs on the dialog's handler after a failed verify and shows a long toast: the fixed failure
 * prefix followed by the ApiResult's message.
 */
package com.zz.sdk.ui;

import android.widget.Toast;

import com.zz.sdk.model.ApiResult;

class FailRunnable implements Runnable {
	final VerifyTask task;
	final ApiResult result;

	FailRunnable(VerifyTask verifyTask, ApiResult result) {
		task = verifyTask;
		this.result = result;
	}

	@Override
	public void run() {
		Toast.makeText(task.owner.context, "实名认证失败：" + result.getMessage(), Toast.LENGTH_LONG).show();
	}
}
