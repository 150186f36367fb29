/*
 * Opens the explanation page without losing what was typed: both inputs are trimmed, kept on the
 * owner and written to SessionStore, then the dialog switches to a RealNameTipView.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;
import com.zz.sdk.core.SessionStore;

class ExplainClickListener3 implements View.OnClickListener {
    ExplainClickListener3(RealNameView2 owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    final RealNameView2 owner;

    @Override
    public void onClick(View view) {
        // No validation here, so empty or invalid values are stored as they stand, and a
        // RealNameView2 built later reads them back.
        this.owner.savedName = this.owner.nameInput.getText().toString().trim();
        this.owner.savedIdNumber = this.owner.idInput.getText().toString().trim();
        SessionStore sessionStore = SessionStore.getInstance(this.context);
        sessionStore.realName = this.owner.savedName;
        sessionStore = SessionStore.getInstance(this.context);
        sessionStore.idNumber = this.owner.savedIdNumber;
        SessionStore.switchView(this.context, new RealNameTipView(this.context, this.owner.callback));
    }

    final Context context;
}
