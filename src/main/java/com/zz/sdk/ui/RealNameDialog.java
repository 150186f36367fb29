/*
 * Builds the real-name registration card: a title with a close button, a scrolling block of three
 * notices, name and ID inputs with focus-tracked underlines, and a confirm button. The constructor
 * stores the callback and mode, takes the ApiClient, builds the layout and records view type 8.
 * Its package fields are shared state for helper classes. The submit listener writes the trimmed
 * realName and idNumber, a background thread reads them for the request, and results are posted
 * back through handler. Mode 2 makes the close button call showRealNameWarning instead of closing.
 */
package com.zz.sdk.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zz.sdk.core.SessionStore;
import com.zz.sdk.util.ApiClient;
import com.zz.sdk.util.ColorRes;
import com.zz.sdk.util.DensityUtil;
import com.zz.sdk.util.DrawableRes;
import com.zz.sdk.view.widget.InputField;

public class RealNameDialog extends LinearLayout {

	private static final String SAMPLE_ID_NUMBER = "000000000000000000"; // 身份证号码placeholder

	private static final String PLACEHOLDER_NAME = "张三";

	/**
	 * Supplies the activity that owns the warning AlertDialog.
	 */
	private DialogCallback host;

	/**
	 * Created during construction, so it binds to the constructing thread's looper. Background
	 * submit threads post their result runnables here.
	 */
	final Handler handler = new Handler();

	// 输入组件
	EditText nameInput, idInput;

	// 下划线高亮切换
	ImageView nameUnderline, idUnderline;

	// 网络client
	ApiClient client;

	/**
	 * Written by the submit listener after trimming, then read by the request thread. Starting the
	 * thread after the writes makes them visible to it.
	 */
	String realName, idNumber;

	/**
	 * Set from the constructor's flag. A value of 2 makes close show the warning and keep the
	 * card; any other value lets close shut the dialog.
	 */
	int mode = 0;

	public RealNameDialog(Context context, DialogCallback host, int flag) {
		super(context);

		init(context, host, flag);
	}

	/**
	 * Shows a non-cancelable alert on the host activity. Its only button dismisses the alert and
	 * leaves this card in place.
	 */
	final void showRealNameWarning() {
		// An AlertDialog needs an activity context, so it is built from host.getActivity() rather
		// than this view's context.
		AlertDialog.Builder builder = new AlertDialog.Builder(host.getActivity());
		builder.setTitle("温馨提示");
		builder.setMessage("根据相关管理办法，请完成账号实名认证完成防沉迷验证。");
		builder.setPositiveButton("确定", new RealNameDismissListener(this));
		// Stops dismissal by the back key or an outside touch, so the alert closes only through
		// its button.
		builder.setCancelable(false);
		builder.create().show();
	}

	private void init(Context context, DialogCallback host, int flag) {
		this.host = host;
		this.mode = flag;

		client = ApiClient.getInstance(context);

		buildLayout(context);

		// Runs after the layout is built; AgreementDialog records 10 here instead.
		SessionStore.getInstance(context).viewType = 8;
	}

	/**
	 * 切换输入框的下划线提示
	 */
	@SuppressWarnings("deprecation")
	final void updateLineBackground(View underline, boolean focus, Context context,
			Drawable enableDrawable, Drawable disableDrawable) {
		// The drawables come in from the caller, so one helper serves both the name and the ID
		// underline; true selects enableDrawable.
		if (focus) {
			underline.setBackgroundDrawable(enableDrawable);
		} else {
			underline.setBackgroundDrawable(disableDrawable);
		}
	}

	private boolean isLandscape(Context context) {
		Configuration cfg = context.getResources().getConfiguration();
		return cfg.orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	@SuppressWarnings("deprecation")
	private void buildLayout(final Context context) {
		LinearLayout container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		// The card content is fixed at 300 dp wide, the same width as AgreementDialog's title row.
		this.addView(container, new LayoutParams(DensityUtil.dip2px(context, 300), LayoutParams.MATCH_PARENT));

		// dialog title
		LinearLayout titleLayout = new LinearLayout(context);
		titleLayout.setGravity(Gravity.CENTER_VERTICAL);
		// The title row is 55 dp tall, and the weighted title fills whatever the close area added
		// after it leaves.
		container.addView(titleLayout, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 55)));

		TextView title = new TextView(context);
		title.setText("实名注册");
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		title.setGravity(Gravity.CENTER);
		title.setTextColor(ColorRes.LOGIN_DIALOG_TITLE_TEXT.getColor());
		titleLayout.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));

		FrameLayout closeLayout = new FrameLayout(context);
		// Padding of 5 dp, with 20 dp on the right, enlarges the close target beyond the 15 by 15
		// dp icon and keeps it off the card edge.
		closeLayout.setPadding(DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 20),
				DensityUtil.dip2px(context, 5));
		titleLayout.addView(closeLayout);
		// The listener sits on the padded frame, not on the icon, so a tap anywhere in the padding
		// counts.
		closeLayout.setOnClickListener(new CloseClickListener2(this, context));

		ImageView close = new ImageView(context);
		close.setBackgroundDrawable(DrawableRes.createSelector(context, DrawableRes.DL_CLOSE_BTN_NORMAL,
				DrawableRes.DL_CLOSE_BTN_PRESSED));
		close.setScaleType(ScaleType.CENTER_INSIDE);
		closeLayout.addView(close, new FrameLayout.LayoutParams(DensityUtil.dip2px(context, 15), DensityUtil
				.dip2px(context, 15)));

		// 控件区域容器
		LinearLayout body = new LinearLayout(context);
		body.setOrientation(LinearLayout.VERTICAL);
		// The body is fixed at 220 dp tall, with 15 dp side margins and 10 dp below.
		LayoutParams bodyLp = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 220));
		bodyLp.setMargins(DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 10));
		container.addView(body, bodyLp);

		ScrollView sv = new ScrollView(context);
		// Height 0 with weight 1 gives the ScrollView the body's leftover height: 220 - 45 - 45 -
		// (40 + 10) = 80 dp for the notices.
		body.addView(sv, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		LinearLayout wrapper = new LinearLayout(context);
		wrapper.setGravity(Gravity.CENTER_VERTICAL);
		wrapper.setOrientation(LinearLayout.VERTICAL);
		LayoutParams wrapperLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		wrapper.setLayoutParams(wrapperLp);

		// The wrapper is the ScrollView's single child, which a ScrollView requires.
		sv.addView(wrapper, wrapperLp);

		TextView minorsNotice = new TextView(context);
		minorsNotice.setText("1、为保护未成年者享受健康游戏生活，请广大游戏的玩家尽快实名注册。");
		minorsNotice.setTextColor(0xff777777);
		minorsNotice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		wrapper.addView(minorsNotice, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		TextView verifyNotice = new TextView(context);
		verifyNotice.setText("2、已满18岁的用户将等待公安机关的身份验证，验证通过的用户将不受限制，不通过的用户需要重新修改身份信息，否则将无法登陆游戏。");
		verifyNotice.setTextColor(0xff777777);
		verifyNotice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		wrapper.addView(verifyNotice, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		TextView privacyNotice = new TextView(context);
		privacyNotice.setText("3、隐私说明：用户填写的身份证信息作为用户隐私，系统将严格加密存储，承诺不会透露相关信息给第三方，除却相关法律许可情况及公安管理规定。");
		privacyNotice.setTextColor(0xff777777);
		privacyNotice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		wrapper.addView(privacyNotice, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		LinearLayout nameWrapper = new LinearLayout(context);
		nameWrapper.setOrientation(LinearLayout.VERTICAL);
		// Each field row is 45 dp: a 40 dp line holding label and input, plus a 1 dp underline.
		body.addView(nameWrapper, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 45)));

		LinearLayout item = new LinearLayout(context);
		item.setGravity(Gravity.CENTER_VERTICAL);
		item.setClickable(true);
		nameWrapper.addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 40)));

		title = new TextView(context);
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		title.setTextColor(Color.BLACK);
		title.setText("真实姓名");
		title.getPaint().setFakeBoldText(true);
		item.addView(title);

		// Kept in nameInput, which SubmitClickListener3 and NameFocusListener read.
		nameInput = new InputField(context);
		nameInput.setHint("如 " + PLACEHOLDER_NAME);
		nameInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		nameInput.setHintTextColor(0xffa1a1a1);
		nameInput.setPadding(DensityUtil.dip2px(context, 2), 0, 0, 0);

		// The background is removed so the separate underline image serves as the field's line.
		nameInput.setBackgroundDrawable(null);
		nameInput.setSingleLine();
		nameInput.setInputType(InputType.TYPE_CLASS_TEXT);
		// The name field takes initial focus. That is why its underline starts with the selected
		// drawable below while the ID underline starts with the default one.
		nameInput.requestFocus();
		nameInput.setOnFocusChangeListener(new NameFocusListener(this, context));
		InputStyler.apply(nameInput);
		LayoutParams nameInputLp = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 40));
		nameInputLp.setMargins(DensityUtil.dip2px(context, 10), 0, DensityUtil.dip2px(context, 10), 0);
		item.addView(nameInput, nameInputLp);

		nameUnderline = new ImageView(context);
		nameUnderline.setBackgroundDrawable(DrawableRes.YX_DL_LINE_SELECTED.getDrawable(context));

		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 1));
		nameWrapper.addView(nameUnderline, lp);

		LinearLayout idWrapper = new LinearLayout(context);
		idWrapper.setOrientation(LinearLayout.VERTICAL);
		body.addView(idWrapper, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 45)));

		item = new LinearLayout(context);
		item.setGravity(Gravity.CENTER_VERTICAL);
		item.setClickable(true);
		idWrapper.addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 40)));

		title = new TextView(context);
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		title.setTextColor(Color.BLACK);
		title.setText("身份证号");
		title.getPaint().setFakeBoldText(true);
		item.addView(title);

		idInput = new InputField(context);
		idInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		idInput.setHintTextColor(0xffa1a1a1);
		idInput.setPadding(DensityUtil.dip2px(context, 2), 0, 0, 0);
		idInput.setBackgroundDrawable(null);
		idInput.setSingleLine();
		// Plain text input lets letters as well as digits be typed into the ID field.
		idInput.setInputType(InputType.TYPE_CLASS_TEXT);
		idInput.setOnFocusChangeListener(new IdFocusListener(this, context));
		LayoutParams idInputLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		idInputLp.setMargins(DensityUtil.dip2px(context, 10), 0, DensityUtil.dip2px(context, 10), 0);
		item.addView(idInput, idInputLp);

		idUnderline = new ImageView(context);
		idUnderline.setBackgroundDrawable(DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));

		lp = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 1));
		idWrapper.addView(idUnderline, lp);

		Button submit = new Button(context);
		submit.setTextColor(Color.WHITE);
		submit.setText("确 认");
		submit.setBackgroundDrawable(DrawableRes.createSelectorWithFocus(context, DrawableRes.YX_DL_BTN_DEFAULT,
				DrawableRes.YX_DL_BTN_PRESSED, DrawableRes.YX_DL_BTN_FOCUSED));
		submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		// Confirm goes through SubmitClickListener3, which validates the name, then the ID, and
		// starts the background request.
		submit.setOnClickListener(new SubmitClickListener3(this, context));

		LayoutParams submitLp = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 40));
		// This 10 dp top margin is part of the 80 dp ScrollView figure above.
		submitLp.topMargin = DensityUtil.dip2px(context, 10);
		body.addView(submit, submitLp);
	}
}
