/*
 * Submit handler that reads, trims and validates the ID number first and then the real name. It
 * stops at the first failure with a short toast of the validator's message, and only starts the
 * background request when both pass.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import com.zz.sdk.util.AccountManager;

class PreventIndulgeSubmitListener implements View.OnClickListener {
	final Context context;
	final RealNameDialog dialog;

	PreventIndulgeSubmitListener(RealNameDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// The trimmed values are stored on the dialog, where the background request reads them
		// later. They are saved even when validation fails.
		dialog.idNumber = dialog.idInput.getText().toString().trim();
		Pair<Boolean, CharSequence> idResult = AccountManager.validateIdNumber(dialog.idNumber);
		if (!idResult.first) {
			Toast.makeText(context, idResult.second, Toast.LENGTH_SHORT).show();
			return;
		}

		dialog.realName = dialog.nameInput.getText().toString().trim(); // 真实姓名
		Pair<Boolean, CharSequence> nameResult = AccountManager.validateRealName(dialog.realName);
		if (!nameResult.first) {
			Toast.makeText(context, nameResult.second, Toast.LENGTH_SHORT).show();
			return;
		}

		// The network call runs off the UI thread, and results come back through the dialog's
		// handler. Each click that passes validation starts another thread.
		new Thread(new PreventIndulgeSubmitRunnable(this)).start();
	}
}
