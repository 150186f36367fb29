package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

/**
 * Forwards the click to showAgreement on the dialog, passing the Context captured at construction.
 */
class BaseBackClickListener implements android.view.View.OnClickListener {

	BaseBackClickListener(final AgreementDialog context1, final Context context2) {
		this.context = context1;
		this.context1 = context2;
	}

	@Override
	public void onClick(View view) {
		context.showAgreement(context1);
	}

	final AgreementDialog context;
	final Context context1;
}
