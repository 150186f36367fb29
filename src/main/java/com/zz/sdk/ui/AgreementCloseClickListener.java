/*
 * Click handler for the agreement page's return button; it does the same as the back strip and
 * calls openNextPage on the owner.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

class AgreementCloseClickListener implements android.view.View.OnClickListener {

	AgreementCloseClickListener(final AgreementView owner, final Context context) {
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
