/*
 * Click handler for RealNameNoticeView's back strip: each click calls openNextPage on that view
 * with the stored context.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

class RealNameNoticeBackClickListener implements android.view.View.OnClickListener {
	
	RealNameNoticeBackClickListener(final RealNameNoticeView view, final Context context) {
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
