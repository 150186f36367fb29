package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;
import com.zz.sdk.core.SessionStore;

/**
 * Stores both inputs without validation so a real-name form built later can prefill them, then
 * shows the explanation view.
 */
class ExplainClickListener3 implements View.OnClickListener {
    ExplainClickListener3(RealNameView2 this$0, Context context) {
        this.owner = this$0;
        this.context = context;
    }

    final RealNameView2 owner;

    @Override
    public void onClick(View paramView) {
        this.owner.savedName = this.owner.nameInput.getText().toString().trim();
        this.owner.savedIdNumber = this.owner.idInput.getText().toString().trim();
        com.zz.sdk.core.SessionStore sessionStore = SessionStore.getInstance(this.context);
        sessionStore.realName = this.owner.savedName;
        sessionStore = SessionStore.getInstance(this.context);
        sessionStore.idNumber = this.owner.savedIdNumber;
        RealNameTipView localRealNameTipView = new RealNameTipView(this.context, this.owner.callback);
        SessionStore.switchView(this.context, localRealNameTipView);
    }

    final Context context;
}
