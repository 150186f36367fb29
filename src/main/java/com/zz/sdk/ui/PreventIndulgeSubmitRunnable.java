/*
 * Background task that sends the stored login name, real name and ID number through the dialog's
 * ApiClient. It then posts a success or failure runnable to the dialog's handler, so the toast and
 * the close happen on that handler's thread.
 */
package com.zz.sdk.ui;

import com.zz.sdk.model.ApiResult;
import com.zz.sdk.util.AccountManager;

class PreventIndulgeSubmitRunnable implements Runnable {
	final PreventIndulgeSubmitListener submitter;

	PreventIndulgeSubmitRunnable(PreventIndulgeSubmitListener submitter) {
		this.submitter = submitter;
	}

	@Override
	public void run() {
		ApiResult result = submitter.dialog.client.realNameAuth(AccountManager.getInstance(submitter.context).getLoginName(),
				submitter.dialog.realName, submitter.dialog.idNumber);
		if (result.isSuccess()) {
			submitter.dialog.handler.post(new PreventIndulgeSuccessRunnable(this));
		} else {
			submitter.dialog.handler.post(new PreventIndulgeFailureRunnable(this, result));
		}
	}
}
