/*
 * Dialog shown for a LoginDialogLayout login: an untitled, transparent window holding one
 * vertical, horizontally centred panel with a text line above a CaptchaView. Padding and margins
 * go through DensityUtils.dp, so they scale with screen density. The owner reference is stored but
 * not read inside this class.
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

class LoginProgressDialog extends Dialog {
    final    LoginDialogLayout owner;
    public LoginProgressDialog(final LoginDialogLayout owner, final Context context) {
        super(context);
        this.owner = owner;
        // It must be requested before setContentView below.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves the LOGIN_BACK drawable on the panel as the only
        // visible backdrop.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.setBackgroundDrawable(DrawableRes.LOGIN_BACK.get(context));
        // The panel gets 50 dp of padding on the left and right and 10 dp on the top and bottom.
        linearLayout.setPadding(DensityUtils.dp(50.0f), DensityUtils.dp(10.0f), DensityUtils.dp(50.0f), DensityUtils.dp(10.0f));
        final TextView textView = new TextView(context);
        // Orange text: red 255, green 113, blue 1.
        textView.setTextColor(Color.rgb(255, 113,1));
        textView.setText("\u767b\u5f55\u6e38\u620f\u4e2d");
        textView.setTextSize(16.0f);
        final CaptchaView captchaView = new CaptchaView(context);
        linearLayout.addView(textView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // This margin puts a 10 dp gap between the text line and the CaptchaView.
        linearParams.topMargin = DensityUtils.dp(10.0f);
        linearLayout.addView(captchaView, linearParams);
        this.setContentView(linearLayout);
        // Touches outside the window do not dismiss it; the Dialog default for the back key is not
        // changed here.
        this.setCanceledOnTouchOutside(false);
    }
}
