/*
 * Click handler that calls showAgreement on the owning AgreementDialog with the context captured
 * at construction.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

class BaseBackClickListener implements android.view.View.OnClickListener {

	BaseBackClickListener(final AgreementDialog owner, final Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		owner.showAgreement(context);
	}

	final AgreementDialog owner;
	final Context context;
}
