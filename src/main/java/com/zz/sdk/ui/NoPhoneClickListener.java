/*
 * Opens SetUsernameView when the bind page's no-phone link is tapped, handing over the bind page's
 * callback and flags.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;
import com.zz.sdk.core.SessionStore;

/**
 * "没有手机？": opens SetUsernameView with the bind page's values, so its back button can rebuild it.
 */
class NoPhoneClickListener implements View.OnClickListener {
    final BindPhoneDialogLayout owner;
    final Context context;

    NoPhoneClickListener(BindPhoneDialogLayout owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The owner's fields are read at tap time, so changes made after construction are passed
        // on.
        SessionStore.showPage(context, new SetUsernameView(context, owner.callback, owner.needAlias,
                owner.needId, owner.mode));
    }
}
