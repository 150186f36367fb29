/*
 * Saves the real-name form when confirm is clicked, in a fixed order: the trimmed name is checked
 * first, then the trimmed ID number, and a failing check toasts its message and stops. Only when
 * both pass are the values written to SessionStore, a tip shown and the dialog moved to a
 * RegisterView.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;
import com.zz.sdk.core.SessionStore;
import com.zz.sdk.util.AccountManager;
import com.zz.sdk.util.InputValidator;

class ConfirmClickListener5 implements View.OnClickListener {
    ConfirmClickListener5(RealNameView2 owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    final RealNameView2 owner;

    @Override
    public void onClick(View view) {
        // savedName is set before the check, so a rejected name still stays on the owner.
        this.owner.savedName = this.owner.nameInput.getText().toString().trim();
        Pair nameCheck = AccountManager.checkRealName(this.owner.savedName);
        // first is the pass flag and second is the message toasted on failure.
        if (!(Boolean) nameCheck.first) {
            Toast.makeText(this.context, (CharSequence) nameCheck.second, Toast.LENGTH_SHORT).show();
            return;
        }

        // Reached only once the name has passed, so a bad name never reads the ID field.
        this.owner.savedIdNumber = this.owner.idInput.getText().toString().trim();
        Pair idCheck = AccountManager.checkIdNumber(this.owner.savedIdNumber);
        if (!(Boolean) idCheck.first) {
            Toast.makeText(this.context, (CharSequence) idCheck.second, Toast.LENGTH_SHORT).show();
            return;
        }

        SessionStore sessionStore = SessionStore.getInstance(this.context);
        sessionStore.realName = this.owner.savedName;
        sessionStore = SessionStore.getInstance(this.context);
        sessionStore.idNumber = this.owner.savedIdNumber;
        InputValidator.showTip(this.context, "信息已保存", false);
        SessionStore.switchView(this.context, new RegisterView(this.context, this.owner.callback));
    }

    final Context context;
}
