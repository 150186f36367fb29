/*
 * Confirm handler for RealNameDialog that validates the trimmed real name first and then the ID
 * number. It stops at the first failure with a short toast of the validator's message.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import com.zz.sdk.util.AccountManager;

class SubmitClickListener3 implements View.OnClickListener {
	final RealNameDialog dialog;
	final Context context;

	SubmitClickListener3(RealNameDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// The value is saved on the dialog even when validation fails; only a passing pair reaches
		// the request.
		dialog.realName = dialog.nameInput.getText().toString().trim(); // 真实姓名
		Pair<Boolean, CharSequence> nameResult = AccountManager.validateRealName(dialog.realName);
		if (!nameResult.first) {
			Toast.makeText(context, nameResult.second, Toast.LENGTH_SHORT).show();
			return;
		}

		dialog.idNumber = dialog.idInput.getText().toString().trim(); // 身份证号码
		Pair<Boolean, CharSequence> idResult = AccountManager.validateIdNumber(dialog.idNumber);
		if (!idResult.first) {
			Toast.makeText(context, idResult.second, Toast.LENGTH_SHORT).show();
			return;
		}

		// The request runs on a new thread, and each click that passes validation starts another
		// one.
		new Thread(new SubmitRunnable(this)).start();
	}
}
