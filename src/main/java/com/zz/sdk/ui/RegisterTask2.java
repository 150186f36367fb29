/*
 * Runs an AccountManager register call on an AsyncTask worker thread and hands the ApiResult to a
 * TaskCallback once the task finishes. start passes seven values in a fixed order, and
 * requestInBackground reads them back by index. The callback and tag are kept only if the task was
 * not cancelled, and deliverResult clears both after its single call.
 */
package com.zz.sdk.ui;

import android.os.AsyncTask;

import com.zz.sdk.model.ApiResult;
import com.zz.sdk.util.AccountManager;

/**
 * 注册线程
 */
class RegisterTask2 extends AsyncTask {

	private TaskCallback callback;

	private Object tag;

	/**
	 * Instances are created only through start.
	 */
	private RegisterTask2() {
	}

	/**
	 * The order must be manager, callback, tag, account, password, realName, idNumber, matching
	 * the indexes read in requestInBackground.
	 */
	protected static AsyncTask start(AccountManager accountManager, TaskCallback resultCallback, Object tag, String account, String password, String realName, String idNumber) {
		RegisterTask2 task = new RegisterTask2();
		task.execute(accountManager, resultCallback, tag, account, password, realName, idNumber);
		return task;
	}

	protected ApiResult requestInBackground(Object[] params) {
		AccountManager factory = (AccountManager) params[0];
		TaskCallback resultCallback = (TaskCallback) params[1];
		Object obj = params[2];
		// Indexes 3 to 6 go to register as account, password, realName and idNumber, in that
		// order.
		ApiResult result = factory.register((String) params[3], (String) params[4], (String) params[5], (String) params[6]);
		// If the task was cancelled during the call, callback stays null, so deliverResult reports
		// nothing.
		if (!isCancelled()) {
			callback = resultCallback;
			tag = obj;
		}
		return result;
	}

	protected void deliverResult(ApiResult result) {
		if (callback != null) {
			callback.onTaskComplete(this, tag, result);
		}
		// Both are cleared after delivery so the task holds neither the callback nor the tag
		// afterwards.
		callback = null;
		tag = null;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return requestInBackground(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		// AsyncTask calls this on the main thread only for tasks that were not cancelled.
		deliverResult((ApiResult) result);
	}
}
