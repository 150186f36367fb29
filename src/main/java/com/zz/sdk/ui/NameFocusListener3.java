package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;
import com.zz.sdk.util.DrawableRes;

// ---- 姓名焦点变化：更新下划线背景 ----
class NameFocusListener3 implements View.OnFocusChangeListener {
    final RealNameDialog3 dialog;
    final Context context;

    NameFocusListener3(RealNameDialog3 dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        dialog.setFocusBackground(dialog.nameLine, hasFocus, context,
                DrawableRes.YX_DL_LINE_SELECTED.load(context),
                DrawableRes.YX_DL_LINE_DEFAULT.load(context));
    }
}
