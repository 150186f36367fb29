/*
 * Keeps the ID-number underline in step with focus through RealNameDialog.updateLineBackground.
 * Gaining focus gives it the selected drawable and losing focus the default one; both drawables
 * are looked up again on every change.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

import com.zz.sdk.util.DrawableRes;

class IdFocusListener implements View.OnFocusChangeListener {
	final RealNameDialog dialog;
	final Context context;

	IdFocusListener(RealNameDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		dialog.updateLineBackground(dialog.idUnderline, hasFocus, context, DrawableRes.YX_DL_LINE_SELECTED
				.getDrawable(context), DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));
	}
}
