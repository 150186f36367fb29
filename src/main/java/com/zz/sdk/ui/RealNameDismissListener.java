/*
 * Button handler for the real-name warning alert. It dismisses the alert only, and RealNameDialog
 * stays open.
 */
package com.zz.sdk.ui;

import android.content.DialogInterface;

class RealNameDismissListener implements DialogInterface.OnClickListener {
	final RealNameDialog dialog;

	RealNameDismissListener(RealNameDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog2, int which) {
		dialog2.dismiss();
	}
}
