/*
 * Passes a finished register task's result to RegisterView.onRegisterResult, but only if
 * finishIfCurrent confirms that the task is still the current one.
 */
package com.zz.sdk.ui;

import android.os.AsyncTask;

import com.zz.sdk.model.ApiResult;

class RegisterTaskCallback implements TaskCallback {

	RegisterTaskCallback(RegisterView registerview) {
		owner = registerview;
	}

	@Override
	public void onTaskComplete(AsyncTask task, Object payload, ApiResult result) {
		if (owner.finishIfCurrent(task))
			owner.onRegisterResult(result);
	}

	private final RegisterView owner;
}
