/*
 * Checks the phone, the code and then the password. Each value is written to the owner's saved
 * field just before AccountManager validates it. The first failing check shows its message in a
 * short toast and stops. When all three pass, owner.showProgress is called.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;
import com.zz.sdk.util.AccountManager;

class RegisterValidateListener implements View.OnClickListener {

    RegisterValidateListener(RegisterView2 parent, Context context) {
        this.owner = parent;
        this.context = context;
    }

    final RegisterView2 owner;
    final Context context;

    public void onClick(View v) {
        // 验证输入
        owner.savedPhone = owner.phoneInput.getText().toString();

        Pair<Boolean, String> validate_phone = AccountManager.validatePhone(owner.savedPhone);
        if (validate_phone.first) {
            // The code and password fields are written only after every earlier check passes. An
            // invalid phone therefore leaves savedCode and savedPassword holding values from a
            // previous attempt.
            owner.savedCode = owner.codeInput.getText().toString().trim();
            Pair<Boolean, String> validate_code = AccountManager.validateCode(owner.savedCode);

            if (validate_code.first) {
                owner.savedPassword = owner.passwordInput.getText().toString().trim();
                Pair<Boolean, String> validate_password = AccountManager.validatePassword(owner.savedPassword);

                if (validate_password.first) {
                    owner.showProgress();
                } else {
                    Toast.makeText(context, validate_password.second, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, validate_code.second, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, validate_phone.second, Toast.LENGTH_SHORT).show();
        }
    }
}
