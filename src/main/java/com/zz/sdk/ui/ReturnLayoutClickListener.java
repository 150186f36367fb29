/*
 * Returns to the login page when the 30 dp strip around the return button is tapped. It does the
 * same as the button's own listener, building a new LoginDialogLayout with the owner's callback
 * and pushing it.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

import com.zz.sdk.core.SessionStore;

class ReturnLayoutClickListener implements View.OnClickListener {
    final ForgotPasswordView owner;
    final Context context;

    ReturnLayoutClickListener(ForgotPasswordView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // A new layout is built on each tap, with the owner's callback carried over.
        LoginDialogLayout layout = new LoginDialogLayout(
                context, false, owner.callback);
        SessionStore.pushPage(context, layout);
    }
}
