/*
 * Background step of the confirm flow. It calls realNameAuth with the login name and the dialog's
 * saved name and ID, then posts the matching success or failure runnable to the dialog's handler.
 */
package com.zz.sdk.ui;

import com.zz.sdk.model.ApiResult;
import com.zz.sdk.util.AccountManager;

class SubmitRunnable implements Runnable {
	final SubmitClickListener3 submitter;

	SubmitRunnable(SubmitClickListener3 submitter) {
		this.submitter = submitter;
	}

	@Override
	public void run() {
		ApiResult result = submitter.dialog.client.realNameAuth(AccountManager.getInstance(submitter.context).getLoginName(),
				submitter.dialog.realName, submitter.dialog.idNumber);
		if (result.isSuccess()) {
			submitter.dialog.handler.post(new SubmitSuccessRunnable(this));
		} else {
			submitter.dialog.handler.post(new SubmitFailureRunnable(this, result));
		}
	}
}
