/*
 * Handles taps on the 40dp container around the title bar's back arrow by building a login dialog
 * with its flag set to true and showing it through SessionStore.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;
import com.zz.sdk.core.SessionStore;

class BackClickListener2 implements android.view.View.OnClickListener
{
    final PasswordChangeView owner;
    final Context context;

    BackClickListener2(PasswordChangeView owner, Context context)
    {
        this.owner = owner;
        this.context = context;
    }

    public void onClick(View view)
    {
        LoginDialogLayout loginView = new LoginDialogLayout(context, true, owner.listener);
        SessionStore.showView(context, loginView);
    }
}
