/*
 * Keeps the new password row's lock icon, underline and eye in step with the field's focus, using
 * PasswordChangeView's helpers.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;
import com.zz.sdk.util.DrawableRes;

/**
 * New password row: lock icon and underline follow focus, and the eye shows only while focused.
 */
class NewPasswordFocusListener implements View.OnFocusChangeListener {
    final PasswordChangeView owner;
    final Context context;

    NewPasswordFocusListener(PasswordChangeView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Both the selected and the default drawables are loaded on every focus change;
        // setFocusBackground chooses between them by hasFocus.
        owner.setFocusBackground(owner.newLockIcon, hasFocus, context,
                DrawableRes.YX_DL_LOCK_SELECTED.getDrawable(context), DrawableRes.YX_DL_LOCK_DEFAULT.getDrawable(context));
        owner.setFocusBackground(owner.newLine, hasFocus, context,
                DrawableRes.YX_DL_LINE_SELECTED.getDrawable(context), DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));
        // Hiding the eye on focus loss also stops NewObserveToggleClickListener from toggling.
        owner.setNewObserveButtonVisible(hasFocus);
    }
}
