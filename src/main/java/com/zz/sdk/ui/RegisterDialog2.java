/*
 * Builds a modal "registering" dialog: a vertical, horizontally centred layout on the LOGIN_BACK
 * drawable holding an orange label above a CaptchaView. Sizes are given in dp and converted to
 * pixels by DensityUtils.toPx. The window has no title and a transparent background, so only the
 * layout's own drawable shows.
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

class RegisterDialog2 extends Dialog {
    final RegisterView2 owner;

    public RegisterDialog2(RegisterView2 owner, Context context) {
        super(context);
        this.owner = owner;
        // requestFeature must run before setContentView below, since Android rejects window
        // features requested after content is added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        contentLayout.setBackgroundDrawable(DrawableRes.LOGIN_BACK.resolve(context));
        // 50 dp of padding left and right and 10 dp top and bottom, each converted to pixels.
        contentLayout.setPadding(
                DensityUtils.toPx(50), DensityUtils.toPx(10),
                DensityUtils.toPx(50), DensityUtils.toPx(10)
        );

        TextView tvLabel = new TextView(context);
        tvLabel.setTextColor(Color.rgb(0xFF, 0x71, 0x01));
        tvLabel.setText("注册中");
        // The single-argument setTextSize uses sp units, so this is 16sp.
        tvLabel.setTextSize(16);

        CaptchaView captcha = new CaptchaView(context);

        contentLayout.addView(tvLabel, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lpCaptcha = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Puts 10 dp between the label and the CaptchaView.
        lpCaptcha.topMargin = DensityUtils.toPx(10);
        contentLayout.addView(captcha, lpCaptcha);
        LinearLayout.LayoutParams lpCap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpCap.topMargin = DensityUtils.toPx(10);

        setContentView(contentLayout);
        // Only taps outside the dialog are blocked from closing it; cancelable is left at its
        // default, so Back can still close it.
        setCanceledOnTouchOutside(false);
    }
}
