/*
 * Handles the arrow button in the title bar: it clears the pending account and password in
 * SessionStore, then shows RegisterView2 with the same session.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

import com.zz.sdk.core.SessionStore;

class ReturnToLoginListener implements android.view.View.OnClickListener {

	private final RegisterView owner;
	private final Context context;

	ReturnToLoginListener(RegisterView registerview, Context context) {
		owner = registerview;
		this.context = context;
	}

	public void onClick(View view) {
		// Does the same as ReturnBackListener, so the arrow and the area around it behave alike.
		// The cleared values keep a later RegisterView's fields empty.
		SessionStore.getInstance(context).pendingAccount = "";
		SessionStore.getInstance(context).pendingPassword = "";
		RegisterView2 registerview2 = new RegisterView2(context, owner.session);
		SessionStore.showView(context, registerview2);
	}
}
