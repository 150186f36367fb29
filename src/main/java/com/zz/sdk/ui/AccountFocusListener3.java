/*
 * Keeps the account row's icon and underline in step with the account field's focus. Gaining focus
 * switches both to their selected drawables, and losing it switches them back to the defaults,
 * each through the owner's setFocusBackground.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;
import com.zz.sdk.util.DrawableRes;

class AccountFocusListener3
    implements android.view.View.OnFocusChangeListener
{
    final PasswordChangeView owner;
    final Context context;

    AccountFocusListener3(PasswordChangeView owner, Context context)
    {
        this.owner = owner;
        this.context = context;
    }

    public void onFocusChange(View view, boolean flag)
    {
        owner.setFocusBackground(owner.accountIcon, flag, context, DrawableRes.YX_DL_USER_SELECTED.getDrawable(context), DrawableRes.YX_DL_USER_DEFAULT.getDrawable(context));
        owner.setFocusBackground(owner.accountLine, flag, context, DrawableRes.YX_DL_LINE_SELECTED.getDrawable(context), DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));
    }
}
