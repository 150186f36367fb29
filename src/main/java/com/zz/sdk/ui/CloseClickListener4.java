/*
 * Handles the close button of the real-name form: it blanks the session's stored name and ID
 * number, then hands SessionStore.switchView a new RegisterView built with the owner's callback,
 * so a RealNameView2 built later starts with empty inputs.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;
import com.zz.sdk.core.SessionStore;

class CloseClickListener4 implements View.OnClickListener {
    CloseClickListener4(final RealNameView2 owner, final Context context) {
        this.owner = owner;
        this.context = context;
    }

    final RealNameView2 owner;

    @Override
    public void onClick(View view) {
        SessionStore.getInstance(this.context).realName = "";
        SessionStore.getInstance(this.context).idNumber = "";
        SessionStore.switchView(this.context, new RegisterView(this.context, this.owner.callback));
    }

    final Context context;
}
