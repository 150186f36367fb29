package com.zz.sdk.ui;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;
import com.zz.sdk.core.SessionStore;
import com.zz.sdk.util.AccountManager;
import com.zz.sdk.util.InputValidator;

// ---- 确认按钮：验证姓名/身份证并保存 ----
class ConfirmClickListener4 implements View.OnClickListener {
    final RealNameDialog3 dialog;
    final Context context;

    ConfirmClickListener4(RealNameDialog3 dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        dialog.name = dialog.nameInput.getText().toString().trim();
        Pair<Boolean, String> nameOk = AccountManager.validateName(dialog.name);
        if (!nameOk.first) {
            Toast.makeText(context, nameOk.second, Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.idNumber = dialog.idInput.getText().toString().trim();
        Pair<Boolean, String> idOk = AccountManager.validateIdNumber(dialog.idNumber);
        if (!idOk.first) {
            Toast.makeText(context, idOk.second, Toast.LENGTH_SHORT).show();
        } else {
            SessionStore.getInstance(context).savedName = dialog.name;
            SessionStore.getInstance(context).savedIdNumber = dialog.idNumber;
            InputValidator.showMessage(context, "信息已保存", false);
            RegisterView2 login = new RegisterView2(context, dialog.flow);
            SessionStore.openPage(context, login);
        }
    }
}
