/*
 * Shows a title-less dialog with the text "注册中" above a CaptchaView on the LOGIN_BACK background,
 * and keeps a reference to the RegisterView that opened it.
 */
package com.zz.sdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zz.sdk.util.CaptchaView;
import com.zz.sdk.util.DensityUtils;
import com.zz.sdk.util.DrawableRes;

class RegisterDialog extends Dialog {

	final RegisterView owner;

	public RegisterDialog(RegisterView source, Context context) {
		super(context);
		owner = source;
		// requestFeature has to run before setContentView at the end of the constructor, because
		// Android rejects window features requested after content is set.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// A transparent window background leaves only the LOGIN_BACK drawable on the layout
		// visible behind the title and captcha.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		Drawable backDrawable = DrawableRes.LOGIN_BACK.getDrawable(context);
		layout.setBackgroundDrawable(backDrawable);
		int cDp = DensityUtils.dp(50.0f);
		int topDp = DensityUtils.dp(10.0f);
		// This gives 50dp of padding on the left and right and 10dp at the top and bottom.
		layout.setPadding(cDp, topDp, cDp, topDp);
		TextView titleView = new TextView(context);
		titleView.setTextColor(Color.rgb(255, 113, 1));
		titleView.setText("注册中");
		titleView.setTextSize(16.0f);
		CaptchaView captchaView = new CaptchaView(context);
		layout.addView(titleView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams captchaParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		captchaParams.topMargin = DensityUtils.dp(10.0f);
		layout.addView(captchaView, captchaParams);
		setContentView(layout);
		// Touching outside the dialog does not dismiss it.
		setCanceledOnTouchOutside(false);
	}
}
