/*
 * Builds the service-agreement card: a title row with back controls and a centered title, then a
 * WebView that shows a bundled HTML page chosen by edition. The constructor lays out all views
 * first, then records view type 10 in the session store and keeps the callback. The back area goes
 * through AgreementBackClickListener to showAgreement. That method replaces this card in the
 * session with a RegisterView2 built on the same callback.
 */
package com.zz.sdk.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zz.sdk.core.SessionStore;
import com.zz.sdk.util.ColorRes;
import com.zz.sdk.util.DensityUtil;
import com.zz.sdk.util.DrawableRes;
import com.zz.sdk.util.LocaleUtil;

public class AgreementDialog extends LinearLayout {

	/**
	 * Passed on to the RegisterView2 that showAgreement opens. It is assigned after buildLayout,
	 * which works because clicks only arrive once the constructor has returned.
	 */
	private DialogCallback callback;

	public AgreementDialog(final Context context, DialogCallback callback) {
		super(context);
		buildLayout(context);

		// Records view type 10 in the shared session store; RealNameDialog records 8 instead.
		SessionStore.getInstance(context).viewType = 10;
		this.callback = callback;
	}

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	private void buildLayout(final Context context) {
		LinearLayout container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		this.addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		LinearLayout titleLayout = new LinearLayout(context);
		titleLayout.setGravity(Gravity.CENTER_VERTICAL);
		// The title row is fixed at 300 by 50 dp. Its children split the width into a 40 dp back
		// area, a weighted title and a 40 dp spacer.
		container.addView(titleLayout, new LayoutParams(DensityUtil.dip2px(context, 300), DensityUtil.dip2px(context, 50)));

		LinearLayout backLayout = new LinearLayout(context);
		backLayout.setGravity(Gravity.CENTER_VERTICAL);
		// The whole 40 dp strip leads to showAgreement, so it is a larger target than the 14 by 18
		// dp button. The button itself carries a separate BaseBackClickListener.
		backLayout.setOnClickListener(new AgreementBackClickListener(this, context));
		titleLayout.addView(backLayout, new LayoutParams(DensityUtil.dip2px(context, 40), LayoutParams.MATCH_PARENT));

		ImageButton back = new ImageButton(context);
		back.setBackgroundDrawable(DrawableRes.createSelectorWithFocus(context, DrawableRes.DL_BTN_RETURN_NORMAL,
				DrawableRes.DL_BTN_RETURN_PRESSED, DrawableRes.DL_BTN_RETURN_FOCUSED));
		back.setScaleType(ScaleType.CENTER_INSIDE);
		back.setOnClickListener(new BaseBackClickListener(this, context));
		LayoutParams backLp = new LayoutParams(DensityUtil.dip2px(context, 14), DensityUtil.dip2px(context, 18));
		backLp.setMargins(DensityUtil.dip2px(context, 15), 0, 0, 0);
		backLayout.addView(back, backLp);

		TextView title = new TextView(context);
		// The same edition check later picks the asset page, so the title and the page text stay
		// in step.
		if (LocaleUtil.isCommonEdition()) {
			title.setText("本游戏服务协议");
		} else {
			title.setText("示例科技服务协议");
		}
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		title.setGravity(Gravity.CENTER);
		title.setTextColor(ColorRes.LOGIN_DIALOG_TITLE_TEXT.getColor());
		LayoutParams titleLp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
		titleLp.leftMargin = DensityUtil.dip2px(context, 9);
		titleLayout.addView(title, titleLp);

		// An empty image with the same 40 dp width as the back area balances the row, so the
		// weighted title stays centered.
		ImageView backDummy = new ImageView(context);
		backDummy.setScaleType(ScaleType.CENTER_INSIDE);
		titleLayout.addView(backDummy, new LayoutParams(DensityUtil.dip2px(context, 40), DensityUtil.dip2px(context, 18)));

		LinearLayout wrapper = new LinearLayout(context);
		wrapper.setOrientation(LinearLayout.VERTICAL);

		LayoutParams wrapperLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Margins are 15 dp on the sides and bottom and 5.5 dp on top, each converted to pixels.
		wrapperLp.setMargins(DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 5.5f), DensityUtil.dip2px(context, 15),
				DensityUtil.dip2px(context, 15));
		wrapper.setLayoutParams(wrapperLp);

		container.addView(wrapper, wrapperLp);

		String urlLeaf = LocaleUtil.isCommonEdition() ? "agreementcomm.html" : "agreement.html";

		String url = "file:///android_asset/zz_res/" + urlLeaf;
		WebView wv = new WebView(context);
		// Transparent, so the card's own background shows behind the page.
		wv.setBackgroundColor(Color.TRANSPARENT);
		wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.setWebChromeClient(new WebChromeClient());
		wv.loadUrl(url);
		// Link handling goes to a BaseUrlWebViewClient, which is given this card.
		wv.setWebViewClient(new BaseUrlWebViewClient(this));

		// The page area is fixed at 220 dp high and fills the wrapper's width.
		wrapper.addView(wv, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 220)));
	}

	/**
	 * Called by AgreementBackClickListener. It hands SessionStore.showView a new RegisterView2
	 * built with the same callback this card received.
	 */
	final void showAgreement(final Context context) {
		SessionStore.showView(context, new RegisterView2(context, callback));
	}
}
