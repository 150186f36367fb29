/*
 * On a tap on the observe button, passes the current passwordHidden flag to setPasswordObscured,
 * which flips the flag.
 */
package com.zz.sdk.ui;

import android.view.View;

class PasswordToggleListener implements android.view.View.OnClickListener {

	private final RegisterView owner;

	PasswordToggleListener(RegisterView registerview) {
		owner = registerview;
	}

	public void onClick(View view) {
		owner.setPasswordObscured(owner.passwordHidden, owner.context);
	}
}
