package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

/**
 * Return-button handler. It does exactly what the back-strip handler does, using the stored
 * Context.
 */
class AgreementCloseClickListener implements android.view.View.OnClickListener {

	AgreementCloseClickListener(final AgreementView context1, final Context context2) {
		this.context = context1;
		this.context1 = context2;
	}

	@Override
	public void onClick(View view) {
		context.openNextPage(context1);
	}

	final AgreementView context;
	final Context context1;
}
