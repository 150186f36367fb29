package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

/**
 * Eye container of SetUsernameView: same as the eye button (ConditionalClickListener).
 */
class PasswordToggleClickListener implements View.OnClickListener {
    final SetUsernameView owner;
    final Context context;

    PasswordToggleClickListener(SetUsernameView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (owner.passwordShown)
            owner.togglePasswordVisibility(owner.passwordHidden, context);
    }
}
