/*
 * Click handler for the agreement page's back strip: each click asks the owning AgreementView to
 * open its next page with the stored context.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

class AgreementBackClickListener2 implements android.view.View.OnClickListener {

	AgreementBackClickListener2(final AgreementView owner, final Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		owner.openNextPage(context);
	}

	final AgreementView owner;
	final Context context;
}
