/*
 * Register handler for LoginDialogLayout that opens a RegisterView2 page through
 * SessionStore.showPage with the stored context and the dialog's host, the same page LoginView's
 * register button opens.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

import com.zz.sdk.core.SessionStore;

class ShowRegisterClickListener implements View.OnClickListener {
    final   Context context;
    final   LoginDialogLayout owner;
    ShowRegisterClickListener(final LoginDialogLayout owner, final Context context) {
        super();
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(final View view) {
        SessionStore.showPage(context, new RegisterView2(context, this.owner.host));
    }
}
