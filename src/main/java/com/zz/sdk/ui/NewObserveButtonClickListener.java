package com.zz.sdk.ui;

import android.view.View;

/**
 * Eye button of the new password row; taps are ignored while the eye is hidden.
 */
class NewObserveButtonClickListener implements View.OnClickListener {
    final PasswordChangeView owner;

    NewObserveButtonClickListener(PasswordChangeView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.newObserveVisible)
            owner.setNewPasswordVisible(owner.newPasswordHidden, owner.context);
    }
}
