/*
 * Attached to the 37 dp area around the observe button; does the same toggle as
 * PasswordToggleListener.
 */
package com.zz.sdk.ui;

import android.view.View;

class PasswordVisibilityListener implements android.view.View.OnClickListener {

	private final RegisterView owner;

	PasswordVisibilityListener(RegisterView registerview) {
		owner = registerview;
	}

	public void onClick(View view) {
		owner.setPasswordObscured(owner.passwordHidden, owner.context);
	}
}
