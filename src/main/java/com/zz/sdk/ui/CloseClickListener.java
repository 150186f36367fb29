/*
 * Handles taps on the back arrow image itself, which BackClickListener2 does not cover since it
 * sits on the arrow's container, and leaves this screen for a login dialog built with its flag set
 * to false.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;
import com.zz.sdk.core.SessionStore;

class CloseClickListener
    implements android.view.View.OnClickListener
{
    final PasswordChangeView owner;
    final Context context;

    CloseClickListener(PasswordChangeView owner, Context context)
    {
        this.owner = owner;
        this.context = context;
    }

    public void onClick(View view)
    {
        LoginDialogLayout loginView = new LoginDialogLayout(context, false, owner.listener);
        SessionStore.showView(context, loginView);
    }
}
