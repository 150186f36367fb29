/*
 * Login-button handler for LoginView that opens a new LoginDialogLayout page with the stored
 * context, the boolean argument true and the LoginView's host.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

import com.zz.sdk.core.SessionStore;

class LoginClickListener2 implements View.OnClickListener {
    final   Context context;
    final   LoginView owner;
    LoginClickListener2(final LoginView owner, final Context context) {
        super();
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(final View view) {
        SessionStore.showPage(context, new LoginDialogLayout(context, true, this.owner.host));
    }
}
