/*
 * Builds a titleless dialog with a transparent window. Its content is a vertical, horizontally
 * centred panel holding a text label with a CaptchaView 10 dp below it. The panel uses the
 * LOGIN_BACK drawable with 50 dp side padding and 10 dp top and bottom padding, converted to
 * pixels by DensityUtils.
 */
package com.zz.sdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zz.sdk.util.CaptchaView;
import com.zz.sdk.util.DensityUtils;
import com.zz.sdk.util.DrawableRes;

class WaitDialog extends Dialog {

    final LoginPanel owner;

    public WaitDialog(LoginPanel loginPanel, Context context) {
        super(context);
        this.owner = loginPanel;
        // The no-title feature is requested before setContentView, since Android rejects window
        // feature requests once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the panel's drawable visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.setBackgroundDrawable(DrawableRes.LOGIN_BACK.getDrawable(context));
        linearLayout.setPadding(DensityUtils.dp2px(50.0f), DensityUtils.dp2px(10.0f), DensityUtils.dp2px(50.0f), DensityUtils.dp2px(10.0f));
        TextView textView = new TextView(context);
        textView.setTextColor(Color.rgb(255, 113, 1));
        textView.setText("");
        textView.setTextSize(16.0f);
        CaptchaView captchaView = new CaptchaView(context);
        linearLayout.addView(textView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtils.dp2px(10.0f);
        linearLayout.addView(captchaView, layoutParams);
        setContentView(linearLayout);
        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
    }
}
