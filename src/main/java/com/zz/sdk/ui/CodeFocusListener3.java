/*
 * Highlights the verification-code row while its field has focus. On every focus change it swaps
 * codeUnderline and codeIcon between their selected and default drawables through the owner's
 * setFocusBackground.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;
import com.zz.sdk.util.DrawableRes;

//验证码输入框 focus listener
class CodeFocusListener3 implements View.OnFocusChangeListener {
	final BindPhoneDialogLayout owner;
	final Context context;

	CodeFocusListener3(BindPhoneDialogLayout owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onFocusChange(View view, boolean isSelected) {
		// Both drawables are fetched on every change, and setFocusBackground picks one by
		// isSelected.
		owner.setFocusBackground(owner.codeUnderline, isSelected, context, DrawableRes.YX_DL_LINE_SELECTED.getDrawable(context), DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));
		owner.setFocusBackground(owner.codeIcon, isSelected, context, DrawableRes.YX_DL_CODE_SELECTED.getDrawable(context), DrawableRes.YX_DL_CODE_NORMAL.getDrawable(context));
	}
}
