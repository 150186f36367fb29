/*
 * Handles the confirm button: it validates the typed new password and shows the validation message
 * on failure. Otherwise it moves the stored credentials into a ChangePasswordTask on a new thread,
 * so the network call stays off the click thread.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;
import com.zz.sdk.core.SessionStore;
import com.zz.sdk.util.AccountManager;

class ConfirmClickListener implements View.OnClickListener {
    final FindPasswordView owner;
    final Context context;

    ConfirmClickListener(FindPasswordView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        String newPassword = this.owner.passwordInput.getText().toString();
        // validatePassword returns a Pair whose first item is a Boolean pass flag and whose second
        // is the message shown on failure; both are cast here.
        Pair pair = AccountManager.validatePassword(newPassword);
        if (!((Boolean) pair.first)) {
            // Nothing is sent while validation fails.
            Toast.makeText(this.context, (CharSequence) pair.second, Toast.LENGTH_SHORT).show();
        } else {
            // Username and old password are read before the store's copies are blanked, and then
            // passed to the task.
            String username = SessionStore.getInstance(this.context).username;
            String oldPassword = SessionStore.getInstance(this.context).password;
            SessionStore.getInstance(this.context).username = "";
            SessionStore.getInstance(this.context).password = "";
            (new Thread(new ChangePasswordTask(this, username, oldPassword, newPassword))).start();
        }
    }
}
