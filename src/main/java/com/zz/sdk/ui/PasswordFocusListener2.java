/*
 * Swaps the lock icon and the password underline on focus, and shows the observe button only while
 * the password field has focus.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

import com.zz.sdk.util.DrawableRes;

class PasswordFocusListener2 implements android.view.View.OnFocusChangeListener {

	private final RegisterView owner;
	private final Context context;

	PasswordFocusListener2(RegisterView registerview, Context context) {
		owner = registerview;
		this.context = context;
	}

	public void onFocusChange(View view, boolean hasFocus) {
		owner.setBackgroundByFocus(owner.passwordIcon, hasFocus, context, DrawableRes.YX_DL_LOCK_SELECTED.getDrawable(context), DrawableRes.YX_DL_LOCK_DEFAULT.getDrawable(context));
		owner.setBackgroundByFocus(owner.passwordLine, hasFocus, context, DrawableRes.YX_DL_LINE_SELECTED.getDrawable(context), DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));
		// Goes through the static accessor because setObserveButtonVisible is private to
		// RegisterView.
		RegisterView.showObserveButton(owner, hasFocus);
	}
}
