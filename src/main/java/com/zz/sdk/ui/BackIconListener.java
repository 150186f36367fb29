/*
 * Click handler for the wider back area around the back icon; like the icon's own listener, it
 * shows a fresh ForgotPasswordView built with the owner's current sessionInfo through
 * SessionStore.showDialog.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;
import com.zz.sdk.core.SessionStore;

class BackIconListener implements View.OnClickListener {
    final FindPasswordView owner;
    final Context context;

    BackIconListener(FindPasswordView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        ForgotPasswordView forgotView = new ForgotPasswordView(this.context, this.owner.sessionInfo);
        SessionStore.showDialog(this.context, forgotView);
    }
}
