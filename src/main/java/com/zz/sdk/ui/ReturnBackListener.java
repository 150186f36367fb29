/*
 * Handles the back area of the title bar: it clears the pending account and password in
 * SessionStore, then shows RegisterView2 with the same session.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

import com.zz.sdk.core.SessionStore;

class ReturnBackListener implements android.view.View.OnClickListener {

	private final RegisterView owner;
	private final Context context;

	ReturnBackListener(RegisterView registerview, Context context) {
		owner = registerview;
		this.context = context;
	}

	public void onClick(View view) {
		// Empty strings here make a later RegisterView skip its prefill, since it only fills
		// non-empty values.
		SessionStore.getInstance(context).pendingAccount = "";
		SessionStore.getInstance(context).pendingPassword = "";
		RegisterView2 page = new RegisterView2(context, owner.session);
		SessionStore.showView(context, page);
	}
}
