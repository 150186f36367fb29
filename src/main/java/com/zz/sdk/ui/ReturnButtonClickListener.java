/*
 * Returns from the forgot-password page to the login page. A tap on the return button builds a new
 * LoginDialogLayout with the owner's callback and pushes it through SessionStore.pushPage.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

import com.zz.sdk.core.SessionStore;

class ReturnButtonClickListener implements View.OnClickListener {
    final ForgotPasswordView owner;
    final Context context;

    ReturnButtonClickListener(ForgotPasswordView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Passing owner.callback carries the same dialog callback over to the login page.
        LoginDialogLayout layout = new LoginDialogLayout(
                context, false, owner.callback);
        SessionStore.pushPage(context, layout);
    }
}
