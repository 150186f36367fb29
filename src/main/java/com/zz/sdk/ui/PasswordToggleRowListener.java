/*
 * Tap handler for the wider area around the eye button; it gives the same toggle as the button
 * itself, using the current flag.
 */
package com.zz.sdk.ui;

import android.view.View;

class PasswordToggleRowListener implements View.OnClickListener {
    final FindPasswordView owner;

    PasswordToggleRowListener(FindPasswordView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.setPasswordVisible(this.owner.passwordVisible, this.owner.context);
    }
}
