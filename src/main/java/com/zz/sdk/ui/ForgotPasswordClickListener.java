/*
 * Click handler that opens a ForgotPasswordView page through SessionStore.showPage, built from the
 * stored context and the owning LoginDialogLayout's host, which is read at click time.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

import com.zz.sdk.core.SessionStore;

class ForgotPasswordClickListener implements View.OnClickListener {
    final   Context context;
    final   LoginDialogLayout owner;
    ForgotPasswordClickListener(final LoginDialogLayout owner, final Context context) {
        super();
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(final View view) {
        SessionStore.showPage(context, new ForgotPasswordView(context, this.owner.host));
    }
}
