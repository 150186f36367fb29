/*
 * Close handler for RealNameDialog. In mode 2 it keeps the card open and shows the real-name
 * warning; in any other mode it closes the session dialog.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

import com.zz.sdk.core.SessionStore;

class CloseClickListener2 implements View.OnClickListener {
	final RealNameDialog dialog;
	final Context context;

	CloseClickListener2(RealNameDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		if (dialog.mode == 2) { // 此模式下不直接关闭，只提示完成实名认证
			dialog.showRealNameWarning();
		} else {
			SessionStore.closeDialog(context);
		}
	}
}
