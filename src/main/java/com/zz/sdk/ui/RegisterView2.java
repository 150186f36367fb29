/*
 * Builds a passport registration form in code: a title bar, rows for phone, verification code and
 * password, a confirm button and an agreement line, with the three inputs prefilled from
 * SessionStore. The constructor reads the saved values and sets the login mode before buildLayout,
 * which attaches listener objects that each receive this view. Registration runs as one tracked
 * AsyncTask: setCurrentTask cancels any previous task, getCurrentTask hides a cancelled one, and
 * clearIfCurrent drops a finished one. onRegisterResult either clears the saved SessionStore
 * fields and finishes login, or closes the progress dialog and shows a toast.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zz.sdk.ProxyActivity;
import com.zz.sdk.SDKManager;
import com.zz.sdk.core.SessionStore;
import com.zz.sdk.model.ApiResult;
import com.zz.sdk.model.LoginResult;
import com.zz.sdk.util.AccountManager;
import com.zz.sdk.util.ApiClient;
import com.zz.sdk.util.ColorRes;
import com.zz.sdk.util.DebugLog;
import com.zz.sdk.util.DensityUtil;
import com.zz.sdk.util.DrawableRes;
import com.zz.sdk.util.LocaleUtil;
import com.zz.sdk.view.widget.InputField;

/***
 * 通行证注册
 * 
 */
public class RegisterView2 extends LinearLayout {

	/**
	 * The four MODE values select the width and height pairs built by createLayoutParams.
	 */
	protected static final int MODE_NARROW = 0;

	protected static final int MODE_FULL = 1;

	protected static final int MODE_HALF = 2;

	protected static final int MODE_WIDE = 3;

	InputField phoneInput, codeInput, passwordInput;

	ImageView phoneIcon, codeIcon, passwordInputIcon, phoneLine,
			codeLine, passwordLine;

	Button codeButton;

	/**
	 * Starts true because passwordInput is first given plain TYPE_CLASS_TEXT;
	 * togglePasswordVisibility keeps it in step with the input type.
	 */
	boolean passwordVisible = true;

	Handler handler = new Handler();

	/**
	 * Mirrors whether observeButton is shown, as set by setObserveVisible.
	 */
	boolean observing = false;

	/**
	 * One of the conditions in onLoginSuccess that can open the real-name page instead of the home
	 * page.
	 */
	boolean authRequired = false;

	/**
	 * Posted by showProgress with no delay.
	 */
	private Runnable updateRunnable = new RefreshInfoRunnable(this);

	/**
	 * Assigned only in showProgress, so it stays null until that runs.
	 */
	RegisterDialog2 progressDialog;

	Context context;

	ApiClient deviceInfo;

	CodeCountdownTimer countDownTimer;

	private AccountManager requestFactory;

	private ImageButton observeButton;

	DialogCallback host;

	/**
	 * The registration task being tracked; it is replaced through setCurrentTask and read through
	 * getCurrentTask.
	 */
	private AsyncTask task;

	/**
	 * Read once in the constructor; onLoginSuccess still uses savedPhone and savedPassword after
	 * SessionStore is cleared.
	 */
	String savedPhone, savedCode, savedPassword;

	public RegisterView2(Context context, DialogCallback host) {
		super(context);

		this.context = context;
		deviceInfo = ApiClient.get(context);
		// The login mode is written before the form is built.
		SessionStore.get(context).loginMode = 2;
		requestFactory = AccountManager.get(context);
		this.host = host;

		// The saved values have to be read before buildLayout, which uses them to prefill the
		// inputs.
		savedPhone = SessionStore.get(context).phone;
		savedCode = SessionStore.get(context).code;
		savedPassword = SessionStore.get(context).password;
		buildLayout(context);
		// Created after buildLayout because it needs codeButton to exist: 90000 ms in steps of
		// 1000 ms gives 90 one-second ticks.
		countDownTimer = new CodeCountdownTimer(codeButton, 90000L, 1000L);

	}

	/**
	 * Picks the width and height for a mode. For example, MODE_HALF (2) has no case of its own, so
	 * it falls to the default and gets WRAP_CONTENT for both.
	 */
	protected static LinearLayout.LayoutParams createLayoutParams(int mode) {
		LinearLayout.LayoutParams params;
		switch (mode) {
		case MODE_NARROW: {
			// 窄模式
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			break;
		}
		case MODE_FULL: {
			// 全屏模式
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			break;
		}
		case MODE_WIDE: {
			// 宽模式
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			break;
		}
		default: {
			// 间隙模式
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			break;
		}
		}
		return params;
	}

	/**
	 * Builds the whole view tree under this LinearLayout. Each input row is a vertical container
	 * with a 45dp horizontal line above a 1dp divider image, and the row's focus listener receives
	 * this view.
	 */
	private void buildLayout(Context context) {
		LinearLayout layout = this;
		final LinearLayout titleContainer;
		ImageButton backButton, realNameBtn;
		TextView titleText;

		LinearLayout container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		layout.addView(container, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// 标题栏
		titleContainer = new LinearLayout(context);
		titleContainer.setGravity(Gravity.CENTER_VERTICAL);
		container.addView(titleContainer, new LinearLayout.LayoutParams(
				DensityUtil.dp(context, 300), DensityUtil.dp(context, 45)));

		// 返回按钮容器
		LinearLayout backContainer = new LinearLayout(context);
		backContainer.setGravity(Gravity.CENTER_VERTICAL);
		// Clicking the 40dp area around the back button and clicking the button itself go to two
		// different listener objects.
		backContainer.setOnClickListener(new SwitchAccountListener(this,
				context));
		titleContainer.addView(backContainer,
				new LinearLayout.LayoutParams(DensityUtil.dp(context, 40),
						LinearLayout.LayoutParams.MATCH_PARENT));

		// backButton
		backButton = new ImageButton(context);
		backButton.setBackgroundDrawable(DrawableRes
				.createStateDrawable(context,
						DrawableRes.DL_BTN_RETURN_NORMAL,
						DrawableRes.DL_BTN_RETURN_PRESSED,
						DrawableRes.DL_BTN_RETURN_FOCUSED));
		backButton.setScaleType(ScaleType.CENTER_INSIDE);
		backButton.setOnClickListener(new ClearAndOpenListener(this,
				context));
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
				DensityUtil.dp(context, 14), DensityUtil.dp(context, 18));
		lParams.setMargins(DensityUtil.dp(context, 15), 0, 0, 0);
		backContainer.addView(backButton, lParams);

		// titleText
		titleText = new TextView(context);
		titleText.setText("通行证注册");
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		titleText.setGravity(Gravity.CENTER);
		titleText.setTextColor(ColorRes.LOGIN_DIALOG_TITLE_TEXT.getColor());
		titleContainer.addView(titleText, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1));

		// realNameBtn
		realNameBtn = new ImageButton(context);
		// The real-name button starts hidden; nothing in this class shows it again.
		realNameBtn.setVisibility(View.GONE);
		realNameBtn.setScaleType(ScaleType.CENTER_INSIDE);
		realNameBtn.setBackgroundDrawable(DrawableRes.createStateDrawable(
				context, DrawableRes.DL_REALNAME_BTN_NORMAL,
				DrawableRes.DL_REALNAME_BTN_PRESSED));
		realNameBtn.setOnClickListener(new AccountNextListener(this, context));

		int dp47 = DensityUtil.dp(context, 47);
		int dp20 = DensityUtil.dp(context, 20);
		lParams = new LinearLayout.LayoutParams(dp47, dp20);
		lParams.rightMargin = DensityUtil.dp(context, 10);
		titleContainer.addView(realNameBtn, lParams);

		// 主界面子节点
		LinearLayout subContainer = new LinearLayout(context);
		subContainer.setOrientation(LinearLayout.VERTICAL);
		lParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lParams.setMargins(DensityUtil.dp(context, 15), 0,
				DensityUtil.dp(context, 15), DensityUtil.dp(context, 8));
		subContainer.setLayoutParams(lParams);
		container.addView(subContainer, lParams);

		// 手机号
		LinearLayout inputField1Container = new LinearLayout(context);
		inputField1Container.setOrientation(LinearLayout.VERTICAL);
		subContainer.addView(inputField1Container,
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						DensityUtil.dp(context, 48)));

		// line1
		LinearLayout line1 = new LinearLayout(context);
		line1.setGravity(Gravity.CENTER_VERTICAL);
		line1.setClickable(true);
		inputField1Container.addView(line1, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DensityUtil.dp(context, 45)));

		// phoneIcon
		phoneIcon = new ImageView(context);
		phoneIcon.setBackgroundDrawable(DrawableRes.YX_DL_PHONE_SELECTED
				.getDrawable(context));
		int dp10 = DensityUtil.dp(context, 10);
		lParams = new LinearLayout.LayoutParams(
				DensityUtil.dp(context, 16), DensityUtil.dp(context, 22));
		lParams.setMargins(dp10, 0, dp10, 0);
		line1.addView(phoneIcon, lParams);

		// phoneInput
		phoneInput = new InputField(context);
		phoneInput.setHint("请输入手机号");
		phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		phoneInput.setBackgroundDrawable(null);
		// The phone field asks for focus first, so the form opens with the cursor there.
		phoneInput.requestFocus();
		phoneInput.setSingleLine();
		// The field is prefilled only when a non-empty phone was saved in SessionStore.
		if (savedPhone != null && !savedPhone.equals("")) {
			phoneInput.setText(savedPhone);
		}
		// Limits the phone number to 11 characters, and TYPE_CLASS_NUMBER above restricts input to
		// digits.
		phoneInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				11) });
		phoneInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F);
		phoneInput.setHintTextColor(-6184543);
		phoneInput.setPadding(DensityUtil.dp(context, 5), 0, 0,
				DensityUtil.dp(context, 2));
		phoneInput.setOnFocusChangeListener(new LineFocusListener(this,
				context));
		InputStyler.style(phoneInput);
		lParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lParams.setMargins(0, 0, DensityUtil.dp(context, 15), 0);
		line1.addView(phoneInput, lParams);

		// phoneLine
		phoneLine = new ImageView(context);
		phoneLine.setBackgroundDrawable(DrawableRes.YX_DL_LINE_SELECTED
				.getDrawable(context));
		lParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DensityUtil.dp(context, 1));
		inputField1Container.addView(phoneLine, lParams);

		// 验证码
		LinearLayout container1 = new LinearLayout(context);
		container1.setOrientation(LinearLayout.VERTICAL);
		subContainer.addView(container1, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DensityUtil.dp(context, 50)));
		// line2
		LinearLayout line4 = new LinearLayout(context);
		line4.setGravity(Gravity.CENTER_VERTICAL);
		container1.addView(line4, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DensityUtil.dp(context, 45)));

		// codeIcon
		codeIcon = new ImageView(context);
		codeIcon.setBackgroundDrawable(DrawableRes.YX_DL_CODE_NORMAL
				.getDrawable(context));
		int dp13 = DensityUtil.dp(context, 10);
		lParams = new LinearLayout.LayoutParams(
				DensityUtil.dp(context, 20), DensityUtil.dp(context, 22));
		// The 4 is subtracted after the dp conversion, so it does not scale with screen density,
		// unlike the right margin.
		lParams.setMargins(dp13 - 4, 0, dp13, 0);
		line4.addView(codeIcon, lParams);

		// codeInput
		codeInput = new InputField(context);
		codeInput.setBackgroundDrawable(null);
		codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		codeInput.setHint("请输入验证码");
		if (savedCode != null && !savedCode.equals("")) {
			codeInput.setText(savedCode);
		}
		codeInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				10) });
		codeInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F);
		codeInput.setHintTextColor(-6184543);
		codeInput.setPadding(DensityUtil.dp(context, 3), 0,
				DensityUtil.dp(context, 15), 0);
		codeInput.setOnFocusChangeListener(new CodeFocusListener2(this,
				context));
		codeInput.setupStyle();
		InputStyler.style(codeInput);
		// With width 0, weights 6 and 4 split the row space left after the icon, giving the code
		// input 60% and the button 40%.
		lParams = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT, 6);
		line4.addView(codeInput, lParams);

		// codeButton
		codeButton = new Button(context);
		codeButton.setText("获取验证码");
		codeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
		codeButton.setGravity(Gravity.CENTER);
		codeButton.setBackgroundDrawable(DrawableRes.createStateDrawable(
				context, DrawableRes.YX_DL_YZM_RIGHT_DEFAULT,
				DrawableRes.YX_DL_YZM_RIGHT_PRESSED,
				DrawableRes.YX_DL_YZM_RIGHT_FOCUSED));
		codeButton.setTextColor(Color.WHITE);
		codeButton.setOnClickListener(new SendCodeClickListener2(this,
				context));
		lParams = new LinearLayout.LayoutParams(0,
				DensityUtil.dp(context, 40), 4);
		line4.addView(codeButton, lParams);

		// codeLine
		codeLine = new ImageView(context);
		codeLine.setBackgroundDrawable(DrawableRes.YX_DL_LINE_DEFAULT
				.getDrawable(context));
		lParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DensityUtil.dp(context, 1));
		container1.addView(codeLine, lParams);

		// 密码
		LinearLayout phoneCodePwd = new LinearLayout(context);
		phoneCodePwd.setOrientation(LinearLayout.VERTICAL);
		subContainer.addView(phoneCodePwd, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DensityUtil.dp(context, 48)));

		// line3
		LinearLayout line6 = new LinearLayout(context);
		line6.setGravity(Gravity.CENTER_VERTICAL);
		phoneCodePwd.addView(line6, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DensityUtil.dp(context, 45)));

		// passwordInputIcon
		passwordInputIcon = new ImageView(context);
		passwordInputIcon.setBackgroundDrawable(DrawableRes.YX_DL_LOCK_DEFAULT
				.getDrawable(context));
		int dp14 = DensityUtil.dp(context, 10);
		lParams = new LinearLayout.LayoutParams(
				DensityUtil.dp(context, 18), DensityUtil.dp(context, 20));
		lParams.setMargins(dp14, 0, dp14, 0);
		line6.addView(passwordInputIcon, lParams);

		int dp12 = DensityUtil.dp(context, 10);

		// passwordInput
		passwordInput = new InputField(context);
		passwordInput.setHint("设置登录密码");
		if (savedPassword != null && !savedPassword.equals("")) {
			passwordInput.setText(savedPassword);
		}
		passwordInput.setSingleLine(true);
		passwordInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				20) });
		// Plain TYPE_CLASS_TEXT shows the password unmasked at first, which matches
		// passwordVisible starting true.
		passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
		passwordInput.setHintTextColor(-6184543);
		passwordInput.setBackgroundDrawable(null);
		passwordInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F);
		passwordInput.setPadding(DensityUtil.dp(context, 2), 0, 0,
				DensityUtil.dp(context, 2));
		passwordInput.setOnFocusChangeListener(new LockFocusListener2(this,
				context));
		passwordInput.setupStyle();
		InputStyler.style(passwordInput);
		lParams = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT, 1);
		// dp12 / 2 puts half of the 10dp value as top and bottom margin, plus 10dp on the right.
		lParams.setMargins(0, dp12 / 2, dp12, dp12 / 2);
		line6.addView(passwordInput, lParams);

		// 显示密码按钮容器
		LinearLayout observeBtnContainer = new LinearLayout(context);
		observeBtnContainer.setGravity(Gravity.CENTER);
		observeBtnContainer.setOnClickListener(new ResendClickListener(this));
		line6.addView(observeBtnContainer,
				new LinearLayout.LayoutParams(DensityUtil.dp(context, 37),
						LinearLayout.LayoutParams.MATCH_PARENT));

		// observeButton
		observeButton = new ImageButton(context);
		observeButton.setBackgroundColor(Color.TRANSPARENT);
		observeButton.setBackgroundDrawable(DrawableRes.DL_LOGIN_OBSERVE_BTN_NORMAL.getDrawable(context));
		observeButton.setScaleType(ScaleType.CENTER_INSIDE);
		// The eye button starts hidden and is shown only through setObserveVisible(true).
		observeButton.setVisibility(View.GONE);
		observeButton.setOnClickListener(new ResendClickListener2(this));
		lParams = new LinearLayout.LayoutParams(DensityUtil.dp(context, 20),
				DensityUtil.dp(context, 11));
		lParams.setMargins(0, 0, DensityUtil.dp(context, 12), 0);
		observeBtnContainer.addView(observeButton, lParams);

		// passwordLine
		passwordLine = new ImageView(context);
		passwordLine.setBackgroundDrawable(DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));
		lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp(context, 1));
		phoneCodePwd.addView(passwordLine, lParams);

		Button registerBtn = new Button(context);
		registerBtn.setTextColor(Color.WHITE);
		registerBtn.setText("确认");
		registerBtn.setBackgroundDrawable(DrawableRes.createStateDrawable(
				this.context, DrawableRes.YX_DL_BTN_DEFAULT,
				DrawableRes.YX_DL_BTN_PRESSED, DrawableRes.YX_DL_BTN_FOCUSED));
		registerBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F);
		registerBtn.setOnClickListener(new RegisterValidateListener(this,
				context));
		lParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DensityUtil.dp(context, 43));
		lParams.topMargin = DensityUtil.dp(context, 8);
		subContainer.addView(registerBtn, lParams);

		RelativeLayout bottomLine = new RelativeLayout(context);
		bottomLine.setGravity(Gravity.CENTER_VERTICAL);
		lParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DensityUtil.dp(context, 35));
		lParams.topMargin = DensityUtil.dp(context, 5);
		subContainer.addView(bottomLine, lParams);

		TextView agreementPrefix = new TextView(context);
		// The explicit id lets agreementBtn be placed to the right of this text with
		// RelativeLayout.RIGHT_OF.
		agreementPrefix.setId(323);
		agreementPrefix.setText("注册即同意");
		agreementPrefix.setTextColor(-8421505);
		agreementPrefix.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		bottomLine.addView(agreementPrefix, new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		Button agreementBtn = new Button(context);
		// The agreement link text depends on whether the locale is Chinese.
		if (LocaleUtil.isChinese())
			agreementBtn.setText("本游戏服务协议");
		else
			agreementBtn.setText("示例公司服务协议");
		agreementBtn.setBackgroundDrawable(DrawableRes.createStateDrawable(
				this.context, null, null, DrawableRes.YX_DL_TEXT_FOCUSED));
		agreementBtn.setTextColor(-13790977);
		agreementBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		agreementBtn.setPadding(0, 0, 0, 0);
		agreementBtn.setOnClickListener(new AccountStepListener(this, context));
		RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rParams.addRule(RelativeLayout.RIGHT_OF, agreementPrefix.getId());
		bottomLine.addView(agreementBtn, rParams);
		
		Button usernameBtn = new Button(this.context);
		usernameBtn.setText("用户名注册");
		usernameBtn.setBackgroundDrawable(DrawableRes.createStateDrawable(this.context, null, null, DrawableRes.YX_DL_TEXT_FOCUSED));
		usernameBtn.setTextColor(-14437792);
		usernameBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		usernameBtn.setPadding(0, 0, 0, 0);
		usernameBtn.setOnClickListener(new NextStepListener(this, context));
		rParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// The username-registration link is pinned to the right edge of the bottom line, apart
		// from the agreement text on the left.
		rParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		bottomLine.addView(usernameBtn, rParams);

	}

	/**
	 * Finishes a successful registration by notifying SDKManager, closing the progress dialog,
	 * saving the login through requestFactory, showing a toast, and then opening either the
	 * real-name page or the home page.
	 */
	private void onLoginSuccess(LoginResult response) {
		SDKManager.loginSuccess();
		// progressDialog is null if showProgress never ran; any exception from cancel is logged by
		// class name and the flow continues.
		try {
			progressDialog.cancel();
		} catch (Exception ignored) {
			DebugLog.log(ignored.getClass().getName());
		}

		// Resets the host's status to 0 before the next page is opened.
		host.status = 0;
		// savedPhone and savedPassword are the values read in the constructor. Clearing
		// SessionStore in onRegisterResult does not change them.
		requestFactory.saveLogin(
				host.getEnv().getParent(ProxyActivity.class.getName()), true,
				response.userId, savedPhone, savedPassword);
		Toast.makeText(context, "通行证注册成功", Toast.LENGTH_SHORT).show();
		// The real-name page opens when auth is required and the status is 5, or when realNameStatus is
		// 1 or 2. Otherwise the home page opens.
		if ((authRequired && SDKManager.getInstance(context)
				.getStatusAuthentication() == 5)
				|| response.realNameStatus == 2 || response.realNameStatus == 1) {
			// The dialog receives realNameStatus so it can act on the value returned with the
			// login.
			RealNameDialog authView = new RealNameDialog(context, host,
					response.realNameStatus);
			SessionStore.startPage(context, authView);
		} else
			SessionStore.openHome(context);

	}
 
	/**
	 * Starts registration with the given fields. The result goes to a ResultForwarder wrapping
	 * this view, and setCurrentTask cancels any earlier task before tracking the new one.
	 */
	void startRegister(String authType, String phone, String pd,
			String idCard, String realName) {
		TaskCallback RequestResultForwarder = new ResultForwarder(this);
		setCurrentTask(RequestTask.startRequest(requestFactory,
				RequestResultForwarder, this, authType, phone, pd, idCard,
				realName));
	}

	/***
	 * 设置是否显示密码按钮
	 * 
	 * @param batoolean
	 */
	void setObserveVisible(boolean batoolean) {
		// Does nothing if observeButton has not been created yet; otherwise observing and the
		// button's visibility change together.
		if (observeButton != null) {
			if (batoolean) {
				observing = true;
				observeButton.setVisibility(View.VISIBLE);
			} else {
				observing = false;
				observeButton.setVisibility(View.GONE);
			}
		}
	}

	/***
	 * 显示或隐藏密码
	 * 
	 * @param v
	 */
	final void togglePasswordVisibility(boolean v, Context context) {
		// Passing true masks the password and sets passwordVisible to false; passing false shows
		// plain text and sets it to true. The eye icon is swapped to match.
		if (v) {
			passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			observeButton
					.setBackgroundDrawable(DrawableRes.DL_LOGIN_DISOBSERVE_BTN_NORMAL
							.getDrawable(context));
			passwordVisible = false;
			// Changing the input type can move the cursor, so it is placed at the length of the
			// trimmed text, for example 3 for "abc".
			if (!isInputEmpty()) {
				passwordInput.setSelection(getEdtContent().length());
			}
		} else {
			passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
			observeButton.setBackgroundDrawable(DrawableRes.DL_LOGIN_OBSERVE_BTN_NORMAL.getDrawable(context));
			passwordVisible = true;
			if (!isInputEmpty()) {
				passwordInput.setSelection(getEdtContent().length());
			}
		}
	}

	/***
	 * 判断输入框是否为空
	 */
	private boolean isInputEmpty() {
		// Whitespace-only text counts as empty because getEdtContent trims it.
		return TextUtils.isEmpty(getEdtContent());
	}

	/***
	 * 显示进度条
	 */
	final void showProgress() {
		// Each call creates a new dialog on the host's activity and replaces the previous
		// reference.
		progressDialog = new RegisterDialog2(this, host.getActivity());
		progressDialog.show();
		// Runs updateRunnable through the Handler created with this view, as soon as its looper
		// gets to it.
		handler.postDelayed(updateRunnable, 0L);
	}

	/***
	 * 获取输入框内容
	 */
	private String getEdtContent() {
		return passwordInput.getText().toString().trim();
	}

	/*
	 * 取消当前任务
	 */
	protected void cancelCurrentTask() {
		// If a task is tracked, it is cancelled with interruption allowed unless it is already
		// cancelled, and then forgotten.
		if (task != null) {
			if (!task.isCancelled()) {
				task.cancel(true);
			}
			task = null;
		}
	}

	public void setBackgroundByState(View paramView, boolean checkstate,
			Context context, Drawable drawable, Drawable drawable2) {
		// Sets drawable when checkstate is true and drawable2 otherwise.
		if (checkstate) {

			paramView.setBackgroundDrawable(drawable);
		} else {

			paramView.setBackgroundDrawable(drawable2);
		}
	}

	/**
	 * Handles the registration result. On success it clears the saved name, ID number, phone, code
	 * and password in SessionStore so they are not prefilled next time, and then hands over to
	 * onLoginSuccess. On failure it closes the progress dialog and shows a toast.
	 */
	protected void onRegisterResult(ApiResult response) {
		if (response.isSuccess()) {
			SessionStore.get(context).savedName = "";
			SessionStore.get(context).savedIdNumber = "";
			
			SessionStore.get(context).phone = "";
			SessionStore.get(context).code = "";
			SessionStore.get(context).password = "";
			// A successful response must be a LoginResult, otherwise this cast throws.
			onLoginSuccess((LoginResult) response);
		} else {
			// progressDialog can be null here too; the exception's class name is logged and a
			// toast is still shown.
			try {
				progressDialog.cancel();
			} catch (Exception ignored) {
				DebugLog.log(ignored.getClass().getName());
			}
			// Uses the server's message when there is one, and otherwise a generic network hint.
			if (response.hasMessage()) {
				Toast.makeText(context, response.getMessage(),
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(context, "请确认您的网络是否正常后再尝试，如需帮助请联系客服！",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/*
	 * 清除当前任务
	 */
	protected boolean clearIfCurrent(AsyncTask paramTask) {
		// Returns true and forgets the task only when it is the live one. Because getCurrentTask
		// returns null for a cancelled task, clearIfCurrent(null) also returns true when nothing
		// live is tracked.
		if (isCurrentTask(paramTask)) {
			this.task = null;
			return true;
		}
		return false;
	}

	/*
	 * 当前任务
	 */
	protected boolean isCurrentTask(AsyncTask paramTask) {
		// Compares by reference with the live task, so a cancelled task never matches unless the
		// argument is null.
		return paramTask == getCurrentTask();
	}

	protected AsyncTask getCurrentTask() {
		// A cancelled task still in the field is reported as null, so callers see no current task.
		if (this.task != null) {
			if (!this.task.isCancelled()) {
				return this.task;
			}
		}
		return null;
	}

	protected void setCurrentTask(AsyncTask paramTask) {
		// The old task is cancelled before the new one is stored, so at most one task is tracked
		// at a time.
		cancelCurrentTask();
		this.task = paramTask;
	}

}
