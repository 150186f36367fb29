/*
 * Click handler that sets the owning LoginDialogLayout's account input to an empty string whenever
 * the attached view is clicked.
 */
package com.zz.sdk.ui;

import android.view.View;

class ClearPasswordClickListener implements View.OnClickListener {
    final   LoginDialogLayout owner;
    ClearPasswordClickListener(final LoginDialogLayout owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        this.owner.accountInput.setText("");
    }
}
