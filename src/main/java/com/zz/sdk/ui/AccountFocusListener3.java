package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;
import com.zz.sdk.util.DrawableRes;

/**
 * Swaps the account icon and underline between their selected and default drawables as focus
 * changes. New drawables are fetched on every change.
 */
class AccountFocusListener3
    implements android.view.View.OnFocusChangeListener
{
    final PasswordChangeView _c;
    final Context _ctx;

    AccountFocusListener3(PasswordChangeView uichangepassword, Context context)
    {
        _c = uichangepassword;
        _ctx = context;
    }

    public void onFocusChange(View view, boolean flag)
    {
        _c.setFocusBackground(_c.accountIcon, flag, _ctx, DrawableRes.YX_DL_USER_SELECTED.getDrawable(_ctx), DrawableRes.YX_DL_USER_DEFAULT.getDrawable(_ctx));
        _c.setFocusBackground(_c.accountLine, flag, _ctx, DrawableRes.YX_DL_LINE_SELECTED.getDrawable(_ctx), DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(_ctx));
    }
}
