/*
 * Handles a tap on the agreement link: it checks the account field, keeps the typed account and
 * password in SessionStore, then shows AgreementView.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

import com.zz.sdk.core.SessionStore;
import com.zz.sdk.util.InputValidator;

class AgreementClickListener implements android.view.View.OnClickListener {

	private final RegisterView owner;
	private final Context context;

	AgreementClickListener(RegisterView registerview, Context context) {
		owner = registerview;
		this.context = context;
	}

	public void onClick(View view) {
		// When isInvalid reports the account field invalid, nothing is stored and no page opens.
		if (!InputValidator.isInvalid(owner.accountInput, "\u8d26\u53f7\u4e0d\u53ef\u5305\u542b\u7a7a\u683c\u7b49\u7279\u6b8a\u5b57\u7b26")) {
			String account = owner.accountInput.getText().toString();
			// RegisterView's constructor prefills its fields from these pending values, so a later
			// RegisterView can show them again. The account is stored as typed and the password is
			// stored trimmed.
			SessionStore.getInstance(context).pendingAccount = account;
			String password = owner.passwordInput.getText().toString().trim();
			SessionStore.getInstance(context).pendingPassword = password;
			AgreementView agreementview = new AgreementView(context, owner.session);
			SessionStore.showView(context, agreementview);
		}
	}
}
