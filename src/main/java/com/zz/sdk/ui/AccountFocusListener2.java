/*
 * Swaps the account icon and its underline between the selected and default drawables whenever the
 * account field gains or loses focus.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

import com.zz.sdk.util.DrawableRes;

class AccountFocusListener2 implements android.view.View.OnFocusChangeListener {

	private final RegisterView owner;
	private final Context context;

	AccountFocusListener2(RegisterView registerview, Context context) {
		owner = registerview;
		this.context = context;
	}

	public void onFocusChange(View view, boolean hasFocus) {
		// Both drawables are fetched from DrawableRes on every focus change, and
		// setBackgroundByFocus picks one of them by hasFocus.
		owner.setBackgroundByFocus(owner.accountIcon, hasFocus, context, DrawableRes.YX_DL_USER_SELECTED.getDrawable(context), DrawableRes.YX_DL_USER_DEFAULT.getDrawable(context));
		owner.setBackgroundByFocus(owner.accountLine, hasFocus, context, DrawableRes.YX_DL_LINE_SELECTED.getDrawable(context), DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));
	}
}
