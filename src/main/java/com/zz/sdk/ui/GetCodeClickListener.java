/*
 * Handles the get-code button. It rejects illegal characters in the phone field and stores the
 * trimmed number in owner.account. It validates the number with AccountManager.validatePhone and
 * only then starts SmsSendTask on a new thread.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;
import com.zz.sdk.util.AccountManager;
import com.zz.sdk.util.InputValidator;

class GetCodeClickListener implements View.OnClickListener {
	final BindPhoneDialogLayout owner;
	final Context context;

	GetCodeClickListener(BindPhoneDialogLayout owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		if (InputValidator.hasIllegalChars(owner.phoneInput, "账号不可包含空格等特殊字符"))
			return;
		owner.account = owner.phoneInput.getText().toString().trim();
		final Pair pair = AccountManager.validatePhone(owner.account);
		// pair.first holds the validity flag, and pair.second holds the message shown in the toast
		// when the number is rejected.
		if (!((Boolean) pair.first) ){
			Toast.makeText(this.context, (CharSequence) pair.second, Toast.LENGTH_SHORT).show();
			return;
		}
		new Thread(new SmsSendTask(this)).start();
	}
}
