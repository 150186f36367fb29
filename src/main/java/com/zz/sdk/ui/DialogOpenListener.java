/*
 * Click handler that opens the phone-binding dialog through SessionStore.showDialog, passing the
 * owning SetUsernameView's callback, enabled, autoFocus and inputType values as they stand at
 * click time.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;
import com.zz.sdk.core.SessionStore;

class DialogOpenListener implements View.OnClickListener {
    final SetUsernameView owner;
    final Context context;

    DialogOpenListener(SetUsernameView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        BindPhoneDialogLayout dialogLayout = new BindPhoneDialogLayout(this.context, this.owner.callback, this.owner.enabled, this.owner.autoFocus, this.owner.inputType);
        SessionStore.showDialog(this.context, dialogLayout);
    }
}
