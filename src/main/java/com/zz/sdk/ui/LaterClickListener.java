package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;
import com.zz.sdk.core.SessionStore;

//以后再说click listener
class LaterClickListener implements View.OnClickListener {
	final BindPhoneDialogLayout owner;
	final Context context;

	LaterClickListener(BindPhoneDialogLayout owner, Context context ) {
		this.owner = owner;
		this.context =  context ;
	}

	/**
	 * With needId the user is sent on to RealNameDialog with the owner's mode. Otherwise the
	 * dialog is closed and binding is skipped.
	 */
	@Override
	public void onClick(View view) {
		if ( owner.needId ) {
			RealNameDialog nextPage = new RealNameDialog( owner.context, owner.callback, owner.mode );
			SessionStore.showPage( owner.context, nextPage );	
		} else {
			SessionStore.dismiss( context );
		}
	}
}
