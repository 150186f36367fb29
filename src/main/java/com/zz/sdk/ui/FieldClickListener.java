/*
 * Does something on click only while the dialog's observeShown flag is set: it calls
 * setPasswordVisible with the dialog's current passwordHidden flag and context.
 */
package com.zz.sdk.ui;

import android.view.View;

class FieldClickListener implements View.OnClickListener {
    final BindPhoneDialogLayout owner;

    FieldClickListener(BindPhoneDialogLayout dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View view) {
        if (owner.observeShown) {
            owner.setPasswordVisible(owner.passwordHidden, owner.context);
        }
    }

}
