/*
 * Handles the dialog's close button: each click passes the context captured at construction to
 * SessionStore.dismiss, with no verification or validation run.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

import com.zz.sdk.core.SessionStore;

class CloseClickListener3 implements View.OnClickListener {
	final RealNameDialog2 owner;
	final Context context;

	CloseClickListener3(RealNameDialog2 realNameDialog2, Context context) {
		owner = realNameDialog2;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		SessionStore.dismiss(context);
	}
}
