/*
 * Opens the explanation view: each click builds a RealNameView with the dialog's callback and the
 * captured context, and hands it to SessionStore.showDialog.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

import com.zz.sdk.core.SessionStore;

class ExplainClickListener implements View.OnClickListener {
	final RealNameDialog2 owner;
	final Context context;

	ExplainClickListener(RealNameDialog2 realNameDialog2, Context context) {
		owner = realNameDialog2;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		RealNameView dialog = new RealNameView(context, owner.callback);
		SessionStore.showDialog(context, dialog);
	}
}
