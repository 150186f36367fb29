/*
 * Toggles the owner's password visibility on click using owner.passwordVisible. Nothing happens
 * unless owner.observing is true.
 */
package com.zz.sdk.ui;

import android.view.View;

class ResendClickListener2 implements View.OnClickListener {

    final RegisterView2 owner;

    ResendClickListener2(RegisterView2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.observing)
            owner.togglePasswordVisibility(owner.passwordVisible, owner.context);
    }
}
