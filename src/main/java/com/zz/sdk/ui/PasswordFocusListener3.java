/*
 * Reacts to focus on the old password field. The lock icon and underline switch between their
 * selected and default drawables, and the show-password button is visible only while the field has
 * focus.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;
import com.zz.sdk.util.DrawableRes;

class PasswordFocusListener3
    implements android.view.View.OnFocusChangeListener
{
    final PasswordChangeView owner;
    final Context context;

    PasswordFocusListener3(PasswordChangeView owner, Context context)
    {
        this.owner = owner;
        this.context = context;
    }

    public void onFocusChange(View view, boolean flag)
    {
        owner.setFocusBackground(owner.oldLockIcon, flag, context, DrawableRes.YX_DL_LOCK_SELECTED.getDrawable(context), DrawableRes.YX_DL_LOCK_DEFAULT.getDrawable(context));
        owner.setFocusBackground(owner.oldLine, flag, context, DrawableRes.YX_DL_LINE_SELECTED.getDrawable(context), DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));
        // Hiding the button also clears oldObserveVisible in the owner.
        owner.setOldObserveButtonVisible(flag);
    }
}
