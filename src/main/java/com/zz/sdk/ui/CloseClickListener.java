package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;
import com.zz.sdk.core.SessionStore;

/**
 * Handles taps on the arrow image itself. It opens the login view with the false flag.
 */
class CloseClickListener
    implements android.view.View.OnClickListener
{
    final PasswordChangeView _c;
    final Context _ctx;

    CloseClickListener(PasswordChangeView uichangepassword, Context context)
    {
        _c = uichangepassword;
        _ctx = context;
    }

    public void onClick(View view)
    {
        LoginDialogLayout uILoginDialogView = new LoginDialogLayout(_ctx, false, _c.listener);
        SessionStore.showView(_ctx, uILoginDialogView);
    }
}
