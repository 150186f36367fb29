/*
 * Click handler for the back area in the agreement title row. On click it asks the held
 * AgreementDialog to show its follow-up view.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

class AgreementBackClickListener implements View.OnClickListener {
	final AgreementDialog dialog;
	final Context context;

	AgreementBackClickListener(AgreementDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		dialog.showAgreement(context);
	}
}
