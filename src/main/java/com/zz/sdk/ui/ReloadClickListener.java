/*
 * Click handler that reloads the owning LoginPanel with the panel's own context.
 */
package com.zz.sdk.ui;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final LoginPanel owner;

    ReloadClickListener(LoginPanel loginPanel) {
        this.owner = loginPanel;
    }

    @Override
    public void onClick(View view) {
        this.owner.reload(this.owner.context);
    }
}
