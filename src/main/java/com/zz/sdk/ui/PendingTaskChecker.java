/*
 * Runs once for each confirm, posted by showLoadingAndRegister, and starts the registration task
 * with the owner's account and password and SessionStore's real name and ID number.
 */
package com.zz.sdk.ui;

import android.text.TextUtils;

import com.zz.sdk.core.SessionStore;

class PendingTaskChecker implements Runnable {
	
	private final RegisterView owner;
	
	PendingTaskChecker(RegisterView registerview) {
		owner = registerview;
	}

	public void run() {
		// If the loading dialog is gone or no longer showing by the time this runs, no task
		// starts.
		if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
			// Missing real-name data does not block registration. It only sets needAuthentication,
			// which onLoginSuccess reads, and the empty values are still sent.
			if (TextUtils.isEmpty(SessionStore.getInstance(owner.context).realName) || TextUtils.isEmpty(SessionStore.getInstance(owner.context).idNumber))
				owner.needAuthentication = true;
			owner.startRegisterTask(owner.account, owner.password,
					SessionStore.getInstance(owner.context).realName, SessionStore.getInstance(owner.context).idNumber);
		}
	}
}
