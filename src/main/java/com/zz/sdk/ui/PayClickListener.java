/*
 * Click handler that builds a BindPhoneDialogLayout from the owner's host, needAlias, needAuth and
 * idStat and shows it through SessionStore.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

import com.zz.sdk.core.SessionStore;

class PayClickListener implements View.OnClickListener {

    final LoginPanel owner;
    final Context context;

    PayClickListener(LoginPanel loginPanel, Context context) {
        this.owner = loginPanel;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        BindPhoneDialogLayout bindPhoneDialogLayout = new BindPhoneDialogLayout(this.context, this.owner.host, this.owner.needAlias, this.owner.needAuth, this.owner.idStat);
        // The layout is built with the listener's context but shown with the panel's own context.
        SessionStore.show(this.owner.context, bindPhoneDialogLayout);
    }
}
