/*
 * Validates the change-password form when the confirm button is tapped and, if every check passes,
 * starts the change. The checks run in a fixed order: illegal characters in the account, then the
 * account, the old password and the new password, and finally old against new. The first failure
 * ends the click.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;
import com.zz.sdk.util.AccountManager;
import com.zz.sdk.util.InputValidator;

class SubmitClickListener
    implements android.view.View.OnClickListener
{
    final PasswordChangeView owner;
    final Context context;

    SubmitClickListener(PasswordChangeView owner, Context context)
    {
        this.owner = owner;
        this.context = context;
    }

    public void onClick(View view)
    {
        // A true result ends the click here; the helper is given the account field along with the
        // message.
        boolean flag = InputValidator.hasIllegalChars(owner.accountInput, "账号不可包含空格等特殊字符");
        if(flag) {
            return;
        }
        // The account is stored untrimmed, while both passwords are trimmed. Each value is written
        // to the owner before it is validated, so a rejected click can leave it there, and
        // onChangeResult later reads accountName and newPassword from these fields.
        owner.accountName = owner.accountInput.getText().toString();
        Pair pair = AccountManager.validateAccount(owner.accountName);
        if(!((Boolean)pair.first).booleanValue())
        {
            // The message comes from the validator's pair.
            Toast.makeText(context, (CharSequence)pair.second, Toast.LENGTH_SHORT).show();
            return;
        }
        owner.oldPassword = owner.oldPasswordInput.getText().toString().trim();
        pair = AccountManager.validatePassword(owner.oldPassword);
        if(!((Boolean)pair.first).booleanValue())
        {
            Toast.makeText(context, (CharSequence)pair.second, Toast.LENGTH_SHORT).show();
            return;
        }

        owner.newPassword = owner.newPasswordInput.getText().toString().trim();
        pair = AccountManager.validateNewPassword(owner.newPassword);
        if(!((Boolean)pair.first).booleanValue())
        {
            Toast.makeText(context, (CharSequence)pair.second, Toast.LENGTH_SHORT).show();
            return;
        }
        // Compared after trimming, so values differing only in outer spaces count as the same.
        if(owner.newPassword.equals(owner.oldPassword))
        {
            Toast.makeText(context, "新旧密码不能相同", Toast.LENGTH_LONG).show();
            return;
        } else
        {
            owner.changePassword(owner.accountName, owner.oldPassword, owner.newPassword);
            return;
        }
    }
}
