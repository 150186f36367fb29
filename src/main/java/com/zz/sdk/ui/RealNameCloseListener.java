package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;
import com.zz.sdk.core.SessionStore;

// ---- 关闭按钮：清空已填信息并返回登录页 ----
class RealNameCloseListener implements View.OnClickListener {
    final RealNameDialog3 dialog;
    final Context context;

    RealNameCloseListener(RealNameDialog3 dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        SessionStore.getInstance(context).savedName = "";
        SessionStore.getInstance(context).savedIdNumber = "";
        RegisterView2 login = new RegisterView2(context, dialog.flow);
        SessionStore.openPage(context, login);
    }
}
