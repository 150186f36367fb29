/*
 * Keeps the underline below the ID field in step with its focus. Gaining focus sets idLine to the
 * selected line drawable and losing focus sets the default one. Both drawables are fetched from
 * DrawableRes on every change.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

import com.zz.sdk.util.DrawableRes;

class IdFocusListener2 implements View.OnFocusChangeListener {
	final RealNameDialog2 owner;
	final Context context;

	IdFocusListener2(RealNameDialog2 realNameDialog2, Context context) {
		owner = realNameDialog2;
		this.context = context;
	}

	@Override
	public void onFocusChange(final View v, final boolean hasFocus) {
		owner.applyFocusBackground(owner.idLine, hasFocus, context, DrawableRes.YX_DL_LINE_SELECTED.getDrawable(context), DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));
	}
}
