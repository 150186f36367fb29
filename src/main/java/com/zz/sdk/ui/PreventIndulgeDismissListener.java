/*
 * Alert-button handler that only dismisses the dialog it was clicked in, whatever button index is
 * passed.
 */
package com.zz.sdk.ui;

import android.content.DialogInterface;

class PreventIndulgeDismissListener implements DialogInterface.OnClickListener {
	final RealNameDialog dialog;

	PreventIndulgeDismissListener(RealNameDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog2, int which) {
		dialog2.dismiss();
	}
}
