/*
 * Click handler for RealNameView's return button; it does the same as the back strip and calls
 * openNextPage with the stored context.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

class RealNameCloseClickListener implements android.view.View.OnClickListener {

	RealNameCloseClickListener(final RealNameView view, final Context context) {
		this.view = view;
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		view.openNextPage(context);
	}

	final RealNameView view;
	final Context context;
}
