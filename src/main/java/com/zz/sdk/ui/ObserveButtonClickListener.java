/*
 * Toggles password visibility when the observe button is clicked, but only while the dialog's
 * observeEnabled flag is set, passing its current observeState.
 */
package com.zz.sdk.ui;

import android.view.View;

class ObserveButtonClickListener implements View.OnClickListener {
	final LoginDialogLayout dialog;

	ObserveButtonClickListener(LoginDialogLayout paramLoginDialog) {
		this.dialog = paramLoginDialog;
	}

	public void onClick(View paramView) {
		if (this.dialog.observeEnabled)
			this.dialog.togglePasswordVisibility(this.dialog.observeState, this.dialog.context);
	}
}
