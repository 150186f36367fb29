/*
 * Handles a tap on the send-code button. The phone text is stored in owner.savedPhone and checked
 * with AccountManager.validatePhone. A failure shows its message as a short toast, and a pass
 * starts a SendCodeTask on a new thread.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;
import com.zz.sdk.util.AccountManager;
import com.zz.sdk.util.InputValidator;

class SendCodeClickListener2 implements View.OnClickListener {

    final RegisterView2 owner;
    final Context context;

    SendCodeClickListener2(RegisterView2 owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The phone is stored and checked only when InputValidator.isValid returns false, the same
        // gate the other listeners use.
        if(!InputValidator.isValid(owner.phoneInput, "账号不可包含空格等特殊字符"))
        {
            owner.savedPhone = owner.phoneInput.getText().toString();

            Pair<Boolean, String> phoneResult = AccountManager.validatePhone(owner.savedPhone);

            if (!phoneResult.first) {
                Toast.makeText(context, phoneResult.second, Toast.LENGTH_SHORT).show();
            } else {
                // The SMS request blocks, so it runs off the UI thread, and SendCodeTask posts its
                // results back through owner.handler.
                new Thread(new SendCodeTask(this)).start();
            }
        }
    }
}
