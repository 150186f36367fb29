/*
 * Click handler for RealNameTipView's back strip: each click calls openNextPage on that view with
 * the stored context.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

class RealNameTipBackClickListener implements android.view.View.OnClickListener {
	
	RealNameTipBackClickListener(final RealNameTipView view, final Context context) {
		this.view = view;
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		view.openNextPage(context);
	}

	final RealNameTipView view;
	final Context context;
}
