/*
 * Works like FieldClickListener: a click does nothing unless observeShown is set, and then it
 * passes the current passwordHidden flag and context to setPasswordVisible.
 */
package com.zz.sdk.ui;

import android.view.View;

class SecondFieldClickListener implements View.OnClickListener {
    final BindPhoneDialogLayout owner;

    SecondFieldClickListener(BindPhoneDialogLayout dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View view) {
        if (owner.observeShown) {
            owner.setPasswordVisible(owner.passwordHidden, owner.context);
        }
    }

}
