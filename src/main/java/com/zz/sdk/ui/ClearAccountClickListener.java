/*
 * Click handler that sets the owning LoginDialogLayout's account input to an empty string; the
 * password field is left unchanged.
 */
package com.zz.sdk.ui;

import android.view.View;

class ClearAccountClickListener implements View.OnClickListener {
    final   LoginDialogLayout owner;
    ClearAccountClickListener(final LoginDialogLayout owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        this.owner.accountInput.setText("");
    }
}
