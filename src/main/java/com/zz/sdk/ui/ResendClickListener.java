/*
 * Toggles the owner's password visibility on click, passing owner.passwordVisible, but only while
 * owner.observing is true.
 */
package com.zz.sdk.ui;

import android.view.View;

class ResendClickListener implements View.OnClickListener {

    ResendClickListener(RegisterView2 parent) {

        this.owner = parent;

    }

    final RegisterView2 owner;

    public void onClick(View v) {

        if (owner.observing)

            owner.togglePasswordVisibility(owner.passwordVisible, owner.context);

    }

}
