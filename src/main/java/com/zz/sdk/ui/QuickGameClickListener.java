/*
 * Quick-game button handler; each click calls LoginView.startQuickLogin, which replaces any task
 * LoginView still tracks.
 */
package com.zz.sdk.ui;

import android.view.View;

class QuickGameClickListener implements View.OnClickListener {
    final   LoginView owner;
    QuickGameClickListener(final LoginView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        this.owner.startQuickLogin();
    }
}
