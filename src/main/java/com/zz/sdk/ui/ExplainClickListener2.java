package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;
import com.zz.sdk.core.SessionStore;

// ---- 实名认证系统说明：保存已填信息并跳转至说明页 ----
class ExplainClickListener2 implements View.OnClickListener {
    final RealNameDialog3 dialog;
    final Context context;

    ExplainClickListener2(RealNameDialog3 dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        dialog.name = dialog.nameInput.getText().toString().trim();
        dialog.idNumber = dialog.idInput.getText().toString().trim();
        SessionStore.getInstance(context).savedName = dialog.name;
        SessionStore.getInstance(context).savedIdNumber = dialog.idNumber;
        RealNameNoticeView notice = new RealNameNoticeView(context, dialog.flow);
        SessionStore.openPage(context, notice);
    }
}
