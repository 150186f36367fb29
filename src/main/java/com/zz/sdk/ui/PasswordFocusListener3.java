package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;
import com.zz.sdk.util.DrawableRes;

/**
 * Swaps the old password lock icon and underline between their selected and default drawables on
 * focus. It also shows the eye button only while this field has focus.
 */
class PasswordFocusListener3
    implements android.view.View.OnFocusChangeListener
{
    final PasswordChangeView _c;
    final Context _ctx;

    PasswordFocusListener3(PasswordChangeView uichangepassword, Context context)
    {
        _c = uichangepassword;
        _ctx = context;
    }

    public void onFocusChange(View view, boolean flag)
    {
        _c.setFocusBackground(_c.oldLockIcon, flag, _ctx, DrawableRes.YX_DL_LOCK_SELECTED.getDrawable(_ctx), DrawableRes.YX_DL_LOCK_DEFAULT.getDrawable(_ctx));
        _c.setFocusBackground(_c.oldLine, flag, _ctx, DrawableRes.YX_DL_LINE_SELECTED.getDrawable(_ctx), DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(_ctx));
        _c.setOldObserveButtonVisible(flag);
    }
}
