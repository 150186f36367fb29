package com.zz.sdk.ui;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

// ---- 姓名触摸：空文本自动填充 ----
class NameTouchListener2 implements View.OnTouchListener {
    final RealNameDialog3 dialog;

    NameTouchListener2(RealNameDialog3 dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && TextUtils.isEmpty(dialog.nameInput.getText().toString().trim())) {
            dialog.nameInput.setText("\u5f20\u4e09");
            InputStyler.apply(dialog.nameInput);
        }
        return false;
    }
}
