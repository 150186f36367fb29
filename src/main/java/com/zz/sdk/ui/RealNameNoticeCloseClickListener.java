/*
 * Click handler for RealNameNoticeView's return button; it does the same as the back strip and
 * calls openNextPage with the stored context.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

class RealNameNoticeCloseClickListener implements android.view.View.OnClickListener {

	RealNameNoticeCloseClickListener(final RealNameNoticeView view, final Context context) {
		this.view = view;
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		view.openNextPage(context);
	}

	final RealNameNoticeView view;
	final Context context;
}
