package com.zz.sdk.ui;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

// ---- 身份证触摸：空文本自动填充 ----
class IdTouchListener2 implements View.OnTouchListener {
    final RealNameDialog3 dialog;

    IdTouchListener2(RealNameDialog3 dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && TextUtils.isEmpty(dialog.idInput.getText().toString().trim())) {
            dialog.idInput.setText("110101200001010010");
            InputStyler.apply(dialog.idInput);
        }
        return false;
    }
}
