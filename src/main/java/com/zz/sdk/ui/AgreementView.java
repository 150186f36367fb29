/*
 * Builds the agreement page in code: a title bar with a back control, a centered title and a
 * spacer, above a 220 dp WebView that shows a bundled HTML agreement. The title text and the HTML
 * file both depend on LocaleUtil.isCommonVersion. The constructor builds the layout, writes page
 * value 11 into the session and then keeps the callback. openNextPage passes that callback to a
 * new RegisterView shown through SessionStore.showView, and the back strip and the return button
 * both lead there.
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

public class AgreementView extends LinearLayout {

	/**
	 * The lint suppression covers the setLayerType call further down, which needs API level 11.
	 */
	@SuppressLint({ "NewApi" })
	private void buildLayout(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        addView(linearLayout, new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.addView(titleLayout, new LayoutParams(
                DensityUtil.dip2px(context, 300.0f),
                DensityUtil.dip2px(context, 50.0f)));

        LinearLayout backLayout = new LinearLayout(context);
        backLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The whole 40 dp strip takes clicks, so a tap beside the 14 by 18 dp button inside it
        // still goes to openNextPage.
        backLayout.setOnClickListener(new AgreementBackClickListener2(
                AgreementView.this, context));
        titleLayout.addView(backLayout, new LayoutParams(
                DensityUtil.dip2px(context, 40.0f),
                LayoutParams.MATCH_PARENT));

        ImageButton closeButton = new ImageButton(context);
        closeButton.setBackgroundDrawable(DrawableRes.getStateDrawable(context,
                DrawableRes.DL_BTN_RETURN_NORMAL,
                DrawableRes.DL_BTN_RETURN_PRESSED,
                DrawableRes.DL_BTN_RETURN_FOCUSED));
        closeButton.setScaleType(ScaleType.CENTER_INSIDE);
        closeButton.setOnClickListener(new AgreementCloseClickListener(
        		AgreementView.this, context));

        LinearLayout.LayoutParams returnButtonParams = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(context, 14.0f),
                DensityUtil.dip2px(context, 18.0f));

        returnButtonParams.setMargins(
                DensityUtil.dip2px(context, 15.0f), 0, 0, 0);

        backLayout.addView(closeButton, returnButtonParams);

        TextView nameLabel = new TextView(context);
        if (LocaleUtil.isCommonVersion()) {
        	nameLabel.setText("游戏协议");
        } else {
        	nameLabel.setText("服务协议");
        }
        nameLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        nameLabel.setGravity(Gravity.CENTER);
        nameLabel.setTextColor(ColorRes.LOGIN_DIALOG_TITLE_TEXT.getColor());
        
        // Width 0 with weight 1 gives the title the bar's leftover space: 300 dp minus the 40 dp
        // strip, the 40 dp spacer and the 9 dp margin leaves 211 dp.
        LinearLayout.LayoutParams nameLabelParams = new LinearLayout.LayoutParams(
                0,
                LayoutParams.MATCH_PARENT,
                1.0f);
        nameLabelParams.leftMargin = DensityUtil.dip2px(context, 9.0f);
        titleLayout.addView(nameLabel, nameLabelParams);

        // Empty spacer as wide as the back strip, so the centered title sits in the middle of the
        // bar.
        ImageView spaceImg = new ImageView(context);
        spaceImg.setScaleType(ScaleType.CENTER_INSIDE);
        titleLayout.addView(spaceImg, new LinearLayout.LayoutParams(
                DensityUtil.dip2px(context, 40.0f),
                DensityUtil.dip2px(context, 18.0f)));

        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        contentLayoutParams.setMargins(
                DensityUtil.dip2px(context, 15.0f),
                DensityUtil.dip2px(context, 5.5f),
                DensityUtil.dip2px(context, 15.0f),
                DensityUtil.dip2px(context, 15.0f));
        contentLayout.setLayoutParams(contentLayoutParams);

        linearLayout.addView(contentLayout, contentLayoutParams);

        String url = "file:///android_asset/zz_res/";
        if (LocaleUtil.isCommonVersion()) {
        	url += "agreementcomm.html";
        } else {
        	url += "agreement.html";
        }

        WebView webView = new WebView(context);
        // A transparent background lets the parent's background show behind the page.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
        // Installed after loadUrl has started; it keeps links opened from the agreement inside
        // this WebView.
        webView.setWebViewClient(new AgreementWebViewClient(AgreementView.this));
        contentLayout.addView(webView, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context, 220.0f)));
    }

	/**
	 * The layout is built first and currentPage is set after it; callback is assigned last, but it
	 * is read only when a click reaches openNextPage.
	 */
	public AgreementView(Context context, DialogCallback callback) {
        super(context);
        buildLayout(context);
        // records which page is currently shown
        SessionStore.getSession(context).currentPage = 11;
        this.callback = callback;
	}

	/**
	 * Swaps the shown view for a new RegisterView that is built with this page's callback.
	 */
	final void openNextPage(Context context) {
		SessionStore.showView(context, new RegisterView(context, callback));
	}
	
	/**
	 * Passed unchanged to the RegisterView that opens next.
	 */
	private DialogCallback callback;
}
