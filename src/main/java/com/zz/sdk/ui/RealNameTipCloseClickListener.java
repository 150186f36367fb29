/*
 * Click handler for RealNameTipView's return button; it does the same as the back strip and calls
 * openNextPage with the stored context.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

class RealNameTipCloseClickListener implements android.view.View.OnClickListener {

	RealNameTipCloseClickListener(final RealNameTipView view, final Context context) {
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
