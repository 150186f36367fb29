package com.zz.sdk.ui;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;
import com.zz.sdk.util.AccountManager;
import com.zz.sdk.util.InputValidator;

/**
 * Validates in order: illegal characters, account, old password, new password, then that the two
 * differ. It stops at the first failure and shows that failure's message.
 */
class SubmitClickListener
    implements android.view.View.OnClickListener
{
    final PasswordChangeView _c;
    final Context _ctx;

    SubmitClickListener(PasswordChangeView uichangepassword, Context context)
    {
        _c = uichangepassword;
        _ctx = context;
    }

    public void onClick(View view)
    {
        boolean flag = InputValidator.hasIllegalChars(_c.accountInput, "账号不可包含空格等特殊字符");
        if(flag) {
            return;
        }
        // The account is stored untrimmed, while both passwords below are trimmed. onChangeResult
        // later reads these stored fields.
        _c.accountName = _c.accountInput.getText().toString();
        Pair pair = AccountManager.validateAccount(_c.accountName);
        if(!((Boolean)pair.first).booleanValue())
        {
            // The message comes from the validator's pair.
            Toast.makeText(_ctx, (CharSequence)pair.second, Toast.LENGTH_SHORT).show();
            return;
        }
        _c.oldPassword = _c.oldPasswordInput.getText().toString().trim();
        pair = AccountManager.validatePassword(_c.oldPassword);
        if(!((Boolean)pair.first).booleanValue())
        {
            Toast.makeText(_ctx, (CharSequence)pair.second, Toast.LENGTH_SHORT).show();
            return;
        }

        _c.newPassword = _c.newPasswordInput.getText().toString().trim();
        pair = AccountManager.validateNewPassword(_c.newPassword);
        if(!((Boolean)pair.first).booleanValue())
        {
            Toast.makeText(_ctx, (CharSequence)pair.second, Toast.LENGTH_SHORT).show();
            return;
        }
        // Compared after trimming, so values differing only in outer spaces count as the same.
        if(_c.newPassword.equals(_c.oldPassword))
        {
            Toast.makeText(_ctx, "新旧密码不能相同", Toast.LENGTH_LONG).show();
            return;
        } else
        {
            _c.changePassword(_c.accountName, _c.oldPassword, _c.newPassword);
            return;
        }
    }
}
