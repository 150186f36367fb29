/*
 * Handles the confirm button of RealNameDialog2. It trims and checks the name first, then the ID
 * number, through AccountManager. It stops at the first failure with a short toast of the
 * validator's message. Only when both checks pass does it start a background VerifyTask.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import com.zz.sdk.util.AccountManager;

class ConfirmClickListener3 implements View.OnClickListener {
	final RealNameDialog2 owner;
	final Context context;

	ConfirmClickListener3(RealNameDialog2 realNameDialog2, Context context) {
		owner = realNameDialog2;
		this.context = context;
	}

	@Override
	public void onClick(final View v) {
		owner.name = owner.nameInput.getText().toString().trim();
		Pair<Boolean, String> result = AccountManager.validateName(owner.name);
		if (!result.first) {
			Toast.makeText(context, result.second, Toast.LENGTH_SHORT).show();
			return;
		}

		owner.idNumber = owner.idInput.getText().toString().trim();
		result = AccountManager.validateIdNumber(owner.idNumber);
		if (!result.first) {
			Toast.makeText(context, result.second, Toast.LENGTH_SHORT).show();
			return;
		}

		// Both trimmed values are written into the dialog's fields above before start(), so the
		// new thread reads them. Each click that passes validation starts its own thread.
		new Thread(new VerifyTask(this)).start();
	}
}
