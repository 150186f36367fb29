/*
 * Toggles the new password row between shown and hidden: the current hidden flag is passed as the
 * wanted visibility, so each tap flips it.
 */
package com.zz.sdk.ui;

import android.view.View;

/**
 * Eye container of the new password row; taps are ignored while the eye is hidden.
 */
class NewObserveToggleClickListener implements View.OnClickListener {
    final PasswordChangeView owner;

    NewObserveToggleClickListener(PasswordChangeView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.newObserveVisible)
            owner.setNewPasswordVisible(owner.newPasswordHidden, owner.context);
    }
}
