/*
 * Highlights the phone row while its field has focus. On every focus change it swaps
 * phoneUnderline and phoneIcon between their selected and default drawables through the owner's
 * setFocusBackground.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;
import com.zz.sdk.util.DrawableRes;

class PhoneFocusListener2 implements android.view.View.OnFocusChangeListener {
	final BindPhoneDialogLayout owner;
	final Context context;

	PhoneFocusListener2(BindPhoneDialogLayout owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onFocusChange(View view, boolean isSelected) {
		// The selected drawables are the ones the layout sets at start, since the phone field
		// begins focused.
		owner.setFocusBackground(owner.phoneUnderline, isSelected, context, DrawableRes.YX_DL_LINE_SELECTED.getDrawable(context), DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));
		owner.setFocusBackground(owner.phoneIcon, isSelected, context, DrawableRes.YX_DL_PHONE_SELECTED.getDrawable(context), DrawableRes.YX_DL_PHONE_NORMAL.getDrawable(context));
	}
}
