package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;
import com.zz.sdk.core.SessionStore;

/**
 * Back strip of SetUsernameView: same as its arrow (DialogOpenListener), reopens the bind-phone page.
 */
class BackClickListener implements View.OnClickListener {
    final SetUsernameView owner;
    final Context context;

    BackClickListener(SetUsernameView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        SessionStore.showDialog(context, new BindPhoneDialogLayout(context, owner.callback, owner.enabled,
                owner.autoFocus, owner.inputType));
    }
}
