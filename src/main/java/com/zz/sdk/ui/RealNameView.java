/*
 * Builds a real-name explanation page in code: a title bar with a back control, a centered title
 * and a spacer, above a 205 dp scroll area. Its text comes from an asset read by
 * RealNameLoaderThread, which stores it in content and posts a RealNameTextUpdater to handler to
 * fill contentView. The constructor builds the layout, writes page value 12 into the session and
 * then keeps the callback. openNextPage passes that callback to a new RealNameDialog2 through
 * SessionStore.showView.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zz.sdk.core.SessionStore;
import com.zz.sdk.util.ColorRes;
import com.zz.sdk.util.DensityUtil;
import com.zz.sdk.util.DrawableRes;

public class RealNameView extends LinearLayout {

	public RealNameView(Context context, DialogCallback callback) {
        super(context);
        // Field initializers have already run, so handler exists and content is null before
        // buildLayout starts the loader thread.
        buildLayout(context);
        // records which page is currently shown
        SessionStore.getSession(context).currentPage = 12;
        this.callback = callback;
	}

	private void buildLayout(Context context) {
        LinearLayout linearlayout = new LinearLayout(context);
        linearlayout.setOrientation(LinearLayout.VERTICAL);

        addView(linearlayout, new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        linearlayout.addView(titleBar, new LayoutParams(
                DensityUtil.dip2px(context, 300.0f),
                DensityUtil.dip2px(context, 60.0f)));

        // The whole 40 dp strip takes clicks, so taps around the 14 by 18 dp button also go to
        // openNextPage.
        LinearLayout backStrip = new LinearLayout(context);
        backStrip.setGravity(Gravity.CENTER_VERTICAL);
        backStrip
                .setOnClickListener(new RealNameBackClickListener(RealNameView.this, context));
        titleBar.addView(backStrip, new LayoutParams(
                DensityUtil.dip2px(context, 40.0f),
                LayoutParams.MATCH_PARENT));

        ImageButton imagebutton = new ImageButton(context);
        imagebutton.setBackgroundDrawable(DrawableRes.getStateDrawable(context,
                DrawableRes.DL_BTN_RETURN_NORMAL,
                DrawableRes.DL_BTN_RETURN_PRESSED,
                DrawableRes.DL_BTN_RETURN_FOCUSED));
        imagebutton.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
        imagebutton.setOnClickListener(new RealNameCloseClickListener(
                RealNameView.this, context));

        LinearLayout.LayoutParams returnParams = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(context, 14.0f),
                DensityUtil.dip2px(context, 18.0f));

        returnParams.setMargins(
            DensityUtil.dip2px(context, 15.0f), 0, 0, 0);

        backStrip.addView(imagebutton, returnParams);

        TextView textview = new TextView(context);
        textview.setText("实名认证系统说明");
        textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        textview.setGravity(Gravity.CENTER);
        textview.setTextColor(ColorRes.LOGIN_DIALOG_TITLE_TEXT.getColor());

        // Width 0 and weight 1 let the title take the remaining width: 300 - 40 - 40 - 9 dp of
        // margin leaves 211 dp.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                0,
                LayoutParams.MATCH_PARENT,
                1.0f);

        titleParams.leftMargin = DensityUtil.dip2px(context, 9.0f);
        titleBar.addView(textview, titleParams);

        // Empty 40 dp view that mirrors the back strip, so the centered title sits in the middle
        // of the bar.
        ImageView imageview1 = new ImageView(context);
        imageview1.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);

        titleBar.addView(imageview1, new LinearLayout.LayoutParams(
                DensityUtil.dip2px(context, 40.0f),
                DensityUtil.dip2px(context, 18.0f)));

        LinearLayout linearlayout4 = new LinearLayout(context);
        linearlayout4.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams layoutparams6 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        layoutparams6.setMargins(
            DensityUtil.dip2px(context, 15.0f),
            DensityUtil.dip2px(context, 5.5f),
            DensityUtil.dip2px(context, 15.0f),
            DensityUtil.dip2px(context, 20.0f));
        linearlayout4.setLayoutParams(layoutparams6);
        linearlayout.addView(linearlayout4, layoutparams6);

        // The fixed 205 dp height makes long text scroll instead of making the page taller.
        ScrollView scrollview = new ScrollView(context);
        linearlayout4.addView(scrollview, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context, 205.0f)));

        // Set before the loader thread starts, because the posted updater calls setText on it.
        contentView = new TextView(context);

        LinearLayout.LayoutParams layoutparams9 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        contentView.setTextColor(0xFF777777);
        scrollview.addView(contentView, layoutparams9);

        // the text is read from assets off the UI thread
        new RealNameLoaderThread(RealNameView.this, context).start();
	}

	private DialogCallback callback;
	/**
	 * Created during construction and bound to the constructing thread's Looper, where the
	 * loader's posted update runs.
	 */
	Handler handler = new Handler();
	/**
	 * Written by the loader thread; it stays null when reading the asset fails.
	 */
	StringBuilder content = null;
	

	TextView contentView;

	/**
	 * Swaps the shown view for a new RealNameDialog2 built with this view's callback; both
	 * title-bar controls end here.
	 */
	final void openNextPage(Context context) {
		SessionStore.showView(context, new RealNameDialog2(context, callback));
	}
}
