/*
 * Click handler for a LoginPanel view: each click clears the panel's inputs first and then submits
 * using the context captured at construction.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final LoginPanel owner;
    final Context context;

    ActionClickListener(LoginPanel loginPanel, Context context) {
        this.owner = loginPanel;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        this.owner.clearInputs();
        this.owner.submit(this.context);
    }
}
