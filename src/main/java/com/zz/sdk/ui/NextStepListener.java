/*
 * Handles a tap on a RegisterView2 control by copying its phone, code and password inputs into the
 * shared SessionStore, then navigating to a RegisterView built with the owner's host. Code and
 * password are trimmed, and the phone is not.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;
import com.zz.sdk.core.SessionStore;
import com.zz.sdk.util.InputValidator;

class NextStepListener implements View.OnClickListener {

    final RegisterView2 owner;
    final Context context;

    NextStepListener(RegisterView2 owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    public void onClick(View v) {
        // Proceeds only when InputValidator.isValid returns false for the phone input; the message
        // says the account may not contain spaces or special characters.
        if(!InputValidator.isValid(owner.phoneInput, "账号不可包含空格等特殊字符"))
        {
            String phone = owner.phoneInput.getText().toString();
            SessionStore.getInstance(context).phone = phone;
            String code = owner.codeInput.getText().toString().trim();
            SessionStore.getInstance(context).code = code;
            String password = owner.passwordInput.getText().toString().trim();
            SessionStore.getInstance(context).password = password;
            RegisterView page = new RegisterView(context, owner.host);
            SessionStore.navigate(context, page);
        }
    }
}
