package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;
import com.zz.sdk.core.SessionStore;

/**
 * Handles taps on the back container outside the arrow image. It opens the login view with the
 * true flag.
 */
class BackClickListener2 implements android.view.View.OnClickListener
{
    final PasswordChangeView _c;
    final Context _ctx;

    BackClickListener2(PasswordChangeView uichangepassword, Context context)
    {
        _c = uichangepassword;
        _ctx = context;
    }

    public void onClick(View view)
    {
        LoginDialogLayout uILoginDialogView = new LoginDialogLayout(this._ctx, true, this._c.listener);
        SessionStore.showView(this._ctx, uILoginDialogView);
    }
}
