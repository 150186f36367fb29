/*
 * Handles a tap by blanking the phone, code and password held in SessionStore, then navigating to
 * a login page. Which page it opens depends on whether AccountManager holds a saved account.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import com.zz.sdk.core.SessionStore;
import com.zz.sdk.util.AccountManager;

class ClearAndOpenListener implements View.OnClickListener {

    ClearAndOpenListener(RegisterView2 parent, Context context) {
        this.owner = parent;
        this.context = context;
    }

    final RegisterView2 owner;
    final Context context;

    @Override
    public void onClick(View view) {
        // 跳转登录页
        SessionStore.getInstance(context).phone = "";
        SessionStore.getInstance(context).code = "";
        SessionStore.getInstance(context).password = "";
        AccountManager am = AccountManager.getInstance(context);
        String saved = am.getSavedAccount();
        LinearLayout page;
        // A saved account that is non-null with length above zero opens LoginDialogLayout with
        // false as its second argument; null or a zero-length value opens LoginView.
        page = (saved != null && saved.length() > 0) ? new LoginDialogLayout(context, false, owner.host) : new LoginView(context, owner.host);
        SessionStore.navigate(context, page);
    }
}
