/*
 * Click handler that calls showDropDown on the owning LoginDialogLayout's account input, opening
 * its drop-down list.
 */
package com.zz.sdk.ui;

import android.view.View;

class ShowAccountDropdownListener implements View.OnClickListener {
    final   LoginDialogLayout owner;
    ShowAccountDropdownListener(final LoginDialogLayout owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        this.owner.accountInput.showDropDown();
    }
}
