package com.zz.sdk.ui;

import android.view.View;

/**
 * Eye button of the old password row; taps are ignored while the eye is hidden.
 */
class OldObserveButtonClickListener implements View.OnClickListener {
    final PasswordChangeView owner;

    OldObserveButtonClickListener(PasswordChangeView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.oldObserveVisible)
            owner.setOldPasswordVisible(owner.oldPasswordHidden, owner.context);
    }
}
