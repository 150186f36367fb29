package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

/**
 * Back-strip handler. Like the return-button handler it calls openNextPage, so both lead to
 * RegisterView.
 */
class AgreementBackClickListener2 implements android.view.View.OnClickListener {

	AgreementBackClickListener2(final AgreementView context1, final Context context2) {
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
