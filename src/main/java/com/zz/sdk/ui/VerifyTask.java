/*
 * Runs on the thread started by ConfirmClickListener3. It calls realNameApi.verify with the
 * dialog's userId, name and idNumber. It then posts the success or failure runnable to the
 * dialog's handler, so the toasts and the dismissal run on the handler's thread.
 */
package com.zz.sdk.ui;

import com.zz.sdk.model.ApiResult;

class VerifyTask implements Runnable {
	final ConfirmClickListener3 owner;

	VerifyTask(ConfirmClickListener3 confirmClickListener3) {
		owner = confirmClickListener3;
	}

	@Override
	public void run() {
		ApiResult result = owner.owner.realNameApi.verify(owner.owner.userId, owner.owner.name, owner.owner.idNumber);
		if (result.isSuccess()) {
			owner.owner.handler.post(new SuccessRunnable2(this));
		} else {
			owner.owner.handler.post(new FailRunnable(this, result));
		}
	}
}
