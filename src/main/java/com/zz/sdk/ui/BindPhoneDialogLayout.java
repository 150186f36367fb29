/*
 * Builds a bind-phone page entirely in code. It has a title row with a "以后再说" skip button, a hint
 * row, phone, verification-code and password fields, a confirm button and an optional "没有手机？"
 * link. Each constructor loads the AccountManager and ApiClient singletons and the channel id,
 * then takes and clears the session's pending account. It also builds the views, attaches a 90000
 * ms countdown to the get-code button and starts an InitThread. Listener classes in this package
 * read the package-private fields directly, and setFocusBackground, notifyObserveShown and
 * setPasswordVisible let them change the views while observeShown and passwordHidden stay in step.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zz.sdk.core.SessionStore;
import com.zz.sdk.view.widget.InputField;
import com.zz.sdk.util.AccountManager;
import com.zz.sdk.util.ApiClient;
import com.zz.sdk.util.DebugLog;
import com.zz.sdk.util.DensityUtil;
import com.zz.sdk.util.DrawableRes;

//绑定手机页面
public class BindPhoneDialogLayout extends LinearLayout {
	/**
	 * Used for drawables and, through LaterClickListener, to open the next page.
	 */
	Context context;

	/**
	 * Package-private so the listener classes can read the typed values and swap drawables without
	 * accessors.
	 */
	EditText phoneInput;
	EditText codeInput;
	EditText passwordInput;
	Button getCodeButton;
	/**
	 * The focus listeners switch each underline and icon between its selected and default
	 * drawable.
	 */
	ImageView phoneUnderline;
	ImageView codeUnderline;
	ImageView passwordUnderline;
	ImageView phoneIcon;
	ImageView codeIcon;
	ImageView lockIcon;
	/**
	 * Hint row, hidden at start; its contents are set once in buildLayout.
	 */
	LinearLayout phoneHintLayout;
	TextView phoneHintText;
	private ImageButton observeButton;
	/**
	 * Passed on unchanged to RealNameDialog when "以后再说" leads there.
	 */
	DialogCallback callback;
	AccountManager config;
	ApiClient storage;
	/**
	 * Starts as ""; GetCodeClickListener overwrites it with the trimmed phone text before
	 * validating it.
	 */
	String account;
	/**
	 * Starts true even though the field starts as plain TYPE_CLASS_TEXT; setPasswordVisible keeps
	 * it in step afterwards.
	 */
	boolean passwordHidden;
	/**
	 * new Handler() binds to the looper of the thread running the constructor.
	 */
	Handler handler;
	/**
	 * Built after buildLayout, because it needs the get-code button that buildLayout creates.
	 */
	CodeCountdownTimer countDownTimer;
	public String channelId;
	/**
	 * The session's pending account, captured once at construction.
	 */
	private String savedAccount;
	String unusedText;

	/**
	 * Read by buildLayout to decide whether the "没有手机？" link is visible.
	 */
	boolean needAlias;
	/**
	 * With needId set, "以后再说" opens RealNameDialog instead of closing the dialog.
	 */
	boolean needId;
	/**
	 * Defaults to 1; only the five-argument constructor sets another value.
	 */
	int mode;
	//查看密码按钮是否显示
	boolean observeShown ;

	/**
	 * Default page: the no-phone link is invisible, there is no real-name step, and mode is 1.
	 */
	public BindPhoneDialogLayout(Context context, DialogCallback callback) {
		super(context);
		
		// Defaults are set before buildLayout, which reads needAlias.
		this.account = "";
		this.observeShown = false;
		this.passwordHidden = true;
		this.handler = new Handler();
		this.needAlias = false;
		this.needId = false;
		this.mode = 1;

		this.context = context;
		this.callback = callback;
		this.config = AccountManager.getInstance(context);
		this.channelId = this.config.getChannelId();
		this.storage = ApiClient.getInstance(context);
		// Take-and-clear: the value is copied here and pendingAccount is reset to "", so a later
		// page constructed from the same session reads an empty string.
		this.savedAccount = SessionStore.getInstance(this.context).pendingAccount;
		SessionStore.getInstance(this.context).pendingAccount = "";

		// The views must exist before the next line, or the timer would receive a null button.
		buildLayout(context);
		this.countDownTimer = new CodeCountdownTimer(getCodeButton, 90000L, 1000L);
		// Started last, when every view and the timer already exist.
		new InitThread(this).start();

		SessionStore.getInstance(context).loginType = 7;
	}
	
	/**
	 * Same as the default constructor, except that needAlias comes from the caller and decides
	 * whether "没有手机？" is shown.
	 */
	public BindPhoneDialogLayout(Context context, DialogCallback callback, boolean needAlias) {
		super(context);
		
		this.account = "";
		this.observeShown = false;
		this.passwordHidden = true;
		this.handler = new Handler();
		this.needAlias = needAlias;
		this.needId = false;
		this.mode = 1;

		this.context = context;
		this.callback = callback;
		this.config = AccountManager.getInstance(context);
		this.channelId = this.config.getChannelId();
		this.storage = ApiClient.getInstance(context);
		this.savedAccount = SessionStore.getInstance(this.context).pendingAccount;
		SessionStore.getInstance(this.context).pendingAccount = "";

		buildLayout(context);
		this.countDownTimer = new CodeCountdownTimer(getCodeButton, 90000L, 1000L);
		new InitThread(this).start();

		SessionStore.getInstance(context).loginType = 7;
		DebugLog.log("BindPhoneDialogLayout-needAlias:"+needAlias);
	}

	/**
	 * mode is only passed on to RealNameDialog when needId is true and "以后再说" is pressed.
	 */
	public BindPhoneDialogLayout(Context context, DialogCallback callback, boolean needAlias,boolean needId,int mode) {
		super(context);
		
		this.account = "";
		this.observeShown = false;
		this.passwordHidden = true;
		this.handler = new Handler();
		// The caller supplies all three flags here; mode is used only by LaterClickListener.
		this.needAlias = needAlias;
		this.needId = needId;
		this.mode = mode;

		this.context = context;
		this.callback = callback;
		this.config = AccountManager.getInstance(context);
		this.channelId = this.config.getChannelId();
		this.storage = ApiClient.getInstance(context);
		this.savedAccount = SessionStore.getInstance(this.context).pendingAccount;
		SessionStore.getInstance(this.context).pendingAccount = "";

		// In this constructor InitThread starts before buildLayout and the timer are created; the
		// other two start it last.
		new InitThread(this).start();

		SessionStore.getInstance(context).loginType = 7;

		buildLayout(context);
		// Again created after buildLayout so that getCodeButton is non-null.
		this.countDownTimer = new CodeCountdownTimer(getCodeButton, 90000L, 1000L);
		DebugLog.log("BindPhoneDialogLayout-needAlias:"+needAlias);
		DebugLog.log("BindPhoneDialogLayout-needAlias:"+needAlias+", needId:"+needId);
		
	}

	/**
	 * mainLayout stacks the title row over innerLayout, and innerLayout stacks the hint row, three
	 * field rows, the confirm button and the no-phone row; DensityUtil.dip2px converts every size
	 * from dp to pixels.
	 */
	private void buildLayout(Context context) {
		LinearLayout mainLayout = new LinearLayout(context);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		this.addView(mainLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		//头部title
		LinearLayout titleLayout = new LinearLayout(context);
		// CENTER_VERTICAL is used for every row in this layout.
		titleLayout.setGravity(Gravity.CENTER_VERTICAL);
		// A fixed 300dp by 50dp row; because mainLayout wraps its content, this is the widest
		// fixed child and sets the page width.
		LayoutParams titleParams = new LayoutParams(
				DensityUtil.dip2px(context, 300.0F),
				DensityUtil.dip2px(context, 50.0F));
		mainLayout.addView(titleLayout, titleParams);
		// No drawable is set, so this 85dp slot mirrors the 85dp skip-button column on the right
		// and keeps the weighted title centred between them.
		ImageView titleBackImg = new ImageView(context);
		titleBackImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		LayoutParams backImgParams = new LayoutParams(
				DensityUtil.dip2px(context, 85.0F),
				DensityUtil.dip2px(context, 18.0F));
		titleLayout.addView(titleBackImg, backImgParams);
		
		TextView title = new TextView(context);
		title.setText("绑定手机");
		title.setGravity(Gravity.CENTER);
	    title.setTextSize( TypedValue.COMPLEX_UNIT_SP, 24 );
		title.setGravity(Gravity.CENTER);
		title.setTextColor(Color.rgb(151, 154, 154));

		// Weight 1 with MATCH_PARENT lets the title take whatever width the two 85dp side columns
		// leave.
		LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f);
		textParams.leftMargin = DensityUtil.dip2px(context, 9.0F);
		titleLayout.addView(title, textParams);
		
		LinearLayout changeButtonLayout = new LinearLayout(context);
		changeButtonLayout.setGravity(Gravity.CENTER_VERTICAL);

		LayoutParams changeParams = new LayoutParams(DensityUtil.dip2px(context, 85.0F), LayoutParams.MATCH_PARENT);
		changeParams.leftMargin = DensityUtil.dip2px(context, 9.0F);
		titleLayout.addView(changeButtonLayout, changeParams);
		Button change = new Button(context);
		change.setText("以后再说");
		change.setTextColor(0xffadadad);
		change.setTextSize( TypedValue.COMPLEX_UNIT_SP, 12 );
		// Pressed-state selector, so the button image changes while it is held.
		change.setBackgroundDrawable(DrawableRes.createPressedSelector(this.context, DrawableRes.YX_DL_BTN_LATER_DEFAULT, DrawableRes.YX_DL_BTN_LATER_PRESSED));
		change.setOnClickListener(new LaterClickListener(this, context));
		changeButtonLayout.addView(change,new LayoutParams(
				DensityUtil.dip2px(context, 80.0F),
				DensityUtil.dip2px(context, 32.0F)));

		//输入区域
		LinearLayout innerLayout = new LinearLayout(context);
		innerLayout.setOrientation(LinearLayout.VERTICAL);
		LayoutParams innerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// 15dp side margins inset every row in innerLayout from the page edges.
		innerParams.setMargins(DensityUtil.dip2px(context, 15.0F), 
					DensityUtil.dip2px(context, 1.0F), 
					DensityUtil.dip2px(context, 15.0F), 
					DensityUtil.dip2px(context, 0.0F));
		mainLayout.addView(innerLayout, innerParams);

		//提示信息
		this.phoneHintLayout = new LinearLayout(context);
		// INVISIBLE, not GONE, so the 15dp hint row keeps its space and the fields below do
		// not shift when it is shown.
		this.phoneHintLayout.setVisibility(View.INVISIBLE);
		this.phoneHintLayout.setGravity(Gravity.CENTER_VERTICAL);
		LayoutParams hintLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 15.0F));
		this.phoneHintLayout.setLayoutParams(hintLayoutParams);
		innerLayout.addView(this.phoneHintLayout, hintLayoutParams);

		ImageView hintIcon = new ImageView(context);
		hintIcon.setBackgroundDrawable(DrawableRes.DL_INFO_ICON.getDrawable(context));
		hintIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		LayoutParams hintIconParams = new LayoutParams(DensityUtil.dip2px(context, 12.0F), DensityUtil.dip2px(context, 12.0F));
		this.phoneHintLayout.addView(hintIcon, hintIconParams);

		this.phoneHintText = new TextView(context);
		this.phoneHintText.setText("手机号可用于登录、找回密码");
		this.phoneHintText.setTextColor(0xff777777);
		this.phoneHintText.setTextSize( TypedValue.COMPLEX_UNIT_SP, 18 );
	    LayoutParams hintTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	    hintTextParams.setMargins(DensityUtil.dip2px(context, 10.0F), 0, 0, 0);
		this.phoneHintLayout.addView(this.phoneHintText, hintTextParams);

		//手机号
		LinearLayout accountLayout = new LinearLayout(context);
		accountLayout.setOrientation(LinearLayout.VERTICAL);
		// Each field row is 48dp: for the phone row, a 45dp input line plus a 1dp underline.
		innerLayout.addView(accountLayout, 
				new LayoutParams(
						LayoutParams.MATCH_PARENT, 
						DensityUtil.dip2px(context, 48.0F)));

		LinearLayout phoneLayout = new LinearLayout(context);
		phoneLayout.setGravity(Gravity.CENTER_VERTICAL);
		phoneLayout.setClickable(true);
		accountLayout.addView(phoneLayout, 
				new LayoutParams(
						LayoutParams.MATCH_PARENT, 
						DensityUtil.dip2px(context, 45.0F)));
		
		// Starts with the selected icon, matching the selected underline, because phoneInput
		// requests focus below; the code and lock icons start in their default state.
		phoneIcon = new ImageView(context);
		phoneIcon.setBackgroundDrawable(DrawableRes.YX_DL_PHONE_SELECTED.getDrawable(context));
		int padding = DensityUtil.dip2px(context, 10.0F);
		LayoutParams ImageParams = new LayoutParams(
									DensityUtil.dip2px(context, 16.0F), 
									DensityUtil.dip2px(context, 22.0F));
		ImageParams.setMargins(padding, 0, padding, 0);
		phoneLayout.addView(phoneIcon, ImageParams);
		
		phoneInput = new InputField(context);
		phoneInput.setHint("请输入手机号");
		// A numeric keyboard.
		phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		phoneInput.setTextSize( TypedValue.COMPLEX_UNIT_SP, 15 );
		phoneInput.setHintTextColor(0xffa1a1a1);
		phoneInput.setBackgroundDrawable(null);
		// Makes the phone field the initially focused field, which the selected icon and underline
		// above assume.
		phoneInput.requestFocus();
		phoneInput.setPadding(DensityUtil.dip2px(context, 5.0F), 0,0 , 0);
		// Swaps phoneUnderline and phoneIcon as focus enters and leaves this field.
		phoneInput.setOnFocusChangeListener(new PhoneFocusListener2(this, context));
		InputStyler.apply(phoneInput);
		LayoutParams phoneInputParams = new LayoutParams(
						LayoutParams.MATCH_PARENT,
						DensityUtil.dip2px(context, 45.0F));
		phoneInputParams.setMargins(0, 0, DensityUtil.dip2px(context, 15.0F), 0);
		phoneLayout.addView(phoneInput, phoneInputParams);

		phoneUnderline = new ImageView(context);
		phoneUnderline.setBackgroundDrawable(DrawableRes.YX_DL_LINE_SELECTED.getDrawable(context));
		LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 1.0F));
		// Selected at start, for the same reason as the phone icon.
		accountLayout.addView(phoneUnderline, lineParams);
		
		//验证码
		LinearLayout codeLayout = new LinearLayout(context);
		codeLayout.setOrientation(LinearLayout.VERTICAL);
		innerLayout.addView(codeLayout, 
				new LayoutParams(
						LayoutParams.MATCH_PARENT, 
						DensityUtil.dip2px(context, 48.0F)));

		LinearLayout codeInputLayout = new LinearLayout(context);
		codeInputLayout.setGravity(Gravity.CENTER_VERTICAL);
		codeInputLayout.setClickable(true);
		codeLayout.addView(codeInputLayout, 
				new LayoutParams(
						LayoutParams.MATCH_PARENT, 
						DensityUtil.dip2px(context, 43.0F)));
		
		codeIcon = new ImageView(context);
		codeIcon.setBackgroundDrawable(DrawableRes.YX_DL_CODE_NORMAL.getDrawable(context));
		padding = DensityUtil.dip2px(context, 10.0F);
		ImageParams = new LayoutParams(
						DensityUtil.dip2px(context, 20.0F), 
						DensityUtil.dip2px(context, 22.0F));
		// The 20dp-wide icon takes 4px off its left margin and 2px off its right, keeping the code
		// field lined up with the narrower phone icon's 10dp margins.
		ImageParams.setMargins(padding - 4, 0, padding - 2, 0);
		codeInputLayout.addView(codeIcon, ImageParams);
		
		codeInput = new InputField(context);
		codeInput.setHint("请输入验证码");
		codeInput.setTextSize( TypedValue.COMPLEX_UNIT_SP, 15 );
		codeInput.setHintTextColor(0xffa1a1a1);
		codeInput.setBackgroundDrawable(null);
		codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		codeInput.setPadding(DensityUtil.dip2px(context, 5.0F), 
				0, 
				DensityUtil.dip2px(context, 15.0F), 
				0);
		codeInput.setOnFocusChangeListener(new CodeFocusListener3(this, context));
		InputStyler.apply(codeInput);
		// Width 0 with weight 6 against the button's weight 4 splits the space after the icon
		// 60/40; with 200px left, the field gets 120px and the button 80px.
		LayoutParams codeParams = new LayoutParams(
				0, 
				LayoutParams.MATCH_PARENT, 6.0F);
		codeInputLayout.addView(codeInput, codeParams);
		
		getCodeButton = new Button(context);
		getCodeButton.setText("获取验证码");
		getCodeButton.setTextSize( TypedValue.COMPLEX_UNIT_SP, 14 );
		getCodeButton.setGravity(Gravity.CENTER);
		getCodeButton.setBackgroundDrawable(DrawableRes.createSelector(context, DrawableRes.YX_DL_YZM_RIGHT_DEFAULT, DrawableRes.YX_DL_YZM_RIGHT_PRESSED, DrawableRes.YX_DL_YZM_RIGHT_FOCUSED));
		getCodeButton.setTextColor(Color.WHITE);
		// Validates the phone number and sends the SMS request on a background thread.
		getCodeButton.setOnClickListener(new GetCodeClickListener(this, context));
		LayoutParams getCodeParams = new LayoutParams(
				0, 
				DensityUtil.dip2px(context, 40.0F), 4.0F);
		codeInputLayout.addView(getCodeButton, getCodeParams);
		
		codeUnderline = new ImageView(context);
		codeUnderline.setBackgroundDrawable(DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));
		lineParams = new LayoutParams(
						LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 1.0F));
		lineParams.topMargin = DensityUtil.dip2px(context, 1.0F);
		codeLayout.addView(codeUnderline, lineParams);
		
		//密码
		LinearLayout passLayout = new LinearLayout(context);
		passLayout.setOrientation(LinearLayout.VERTICAL);
		innerLayout.addView(passLayout, 
				new LayoutParams(
						LayoutParams.MATCH_PARENT, 
						DensityUtil.dip2px(context, 48.0F)));

		LinearLayout passInputLayout = new LinearLayout(context);
		passInputLayout.setGravity(Gravity.CENTER_VERTICAL);
		passLayout.addView(passInputLayout, 
				new LayoutParams(
						LayoutParams.MATCH_PARENT, 
						DensityUtil.dip2px(context, 43.0F)));
		
		lockIcon = new ImageView(context);
		lockIcon.setBackgroundDrawable(DrawableRes.YX_DL_LOCK_DEFAULT.getDrawable(context));
		padding = DensityUtil.dip2px(context, 10.0F);
		ImageParams = new LayoutParams(
				DensityUtil.dip2px(context, 18.0F), 
				DensityUtil.dip2px(context, 20.0F));
		ImageParams.setMargins(padding, 0, padding, 0);
		passInputLayout.addView(lockIcon, ImageParams);
		
		padding = DensityUtil.dip2px(context, 10.0F);
		passwordInput = new InputField(context);
		passwordInput.setHint("设置新登录密码");
	    passwordInput.setSingleLine(true);
		// Caps the password at 20 characters as it is typed.
		passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
		// Without the password variation, so the password starts out readable.
		passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
		passwordInput.setHintTextColor(0xffa1a1a1);
		passwordInput.setBackgroundDrawable(null);
		passwordInput.setTextSize( TypedValue.COMPLEX_UNIT_SP, 15 );
		passwordInput.setPadding(DensityUtil.dip2px(context, 2.0F), 
				0, 
				0, 
				DensityUtil.dip2px(context, 2.0F));
		passwordInput.setOnFocusChangeListener(new ViewFocusListener(this, context));
		InputStyler.apply(passwordInput);
		// Weight 1 fills the width between the lock icon and the 37dp observe column.
		LayoutParams passParams = new LayoutParams(
				0, 
				LayoutParams.MATCH_PARENT, 1.0F);
		// padding / 2 gives 5dp above and below the field inside the 43dp row.
		passParams.setMargins(0, padding / 2, padding, padding / 2);
		passInputLayout.addView(passwordInput, passParams);

		LinearLayout observeLayout = new LinearLayout(context);
		observeLayout.setGravity(Gravity.CENTER);
		LayoutParams observeParams = new LayoutParams(
				DensityUtil.dip2px(context, 37.0F), LayoutParams.MATCH_PARENT);
		// The whole 37dp column is clickable, a larger target than the 20dp by 11dp button inside
		// it, which has its own listener.
		observeLayout.setOnClickListener(new FieldClickListener(this));
		passInputLayout.addView(observeLayout, observeParams);

		this.observeButton = new ImageButton(context);
		this.observeButton.setBackgroundColor(Color.TRANSPARENT);
		this.observeButton.setBackgroundDrawable(DrawableRes.DL_LOGIN_OBSERVE_BTN_NORMAL.getDrawable(context));
		this.observeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// The button starts hidden and is toggled through setObserveButtonVisible,
		// which keeps observeShown in step.
		this.observeButton.setVisibility(View.GONE);
		this.observeButton.setOnClickListener(new SecondFieldClickListener(this));
		LayoutParams observeButtonParams = new LayoutParams(
				DensityUtil.dip2px(context, 20.0F), 
				DensityUtil.dip2px(context, 11.0F));
		observeButtonParams.setMargins(0, 0, DensityUtil.dip2px(context, 12.0F), 0);
		observeLayout.addView(this.observeButton, observeButtonParams);
		
		passwordUnderline = new ImageView(context);
		passwordUnderline.setBackgroundDrawable(DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));
		
		lineParams = new LayoutParams(
						LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 1.0F));
		passLayout.addView(passwordUnderline, lineParams);
		
		//确认
		Button button = new Button(context);
		button.setTextColor(Color.WHITE);
		button.setText("完成并进入游戏");
	    button.setBackgroundColor(Color.rgb(254, 206, 0));
		button.setBackgroundDrawable(DrawableRes.createSelector(this.context, 
				DrawableRes.YX_DL_BTN_DEFAULT, 
				DrawableRes.YX_DL_BTN_PRESSED,
				DrawableRes.YX_DL_BTN_FOCUSED));
		button.setTextSize( TypedValue.COMPLEX_UNIT_SP, 20);
	    
		// The confirm action lives in RegisterClickListener, which receives this page.
		button.setOnClickListener(new RegisterClickListener(
				this,
				context));				
		LayoutParams buttonParams = new LayoutParams(
				LayoutParams.MATCH_PARENT,	DensityUtil.dip2px(context, 45.0F));
		buttonParams.topMargin = DensityUtil.dip2px(context, 5.0F);
		innerLayout.addView(button, buttonParams);

		// RelativeLayout lets the link sit against the right edge of a 35dp row.
		RelativeLayout noPhoneLayout = new RelativeLayout(this.context);

		innerLayout.addView(noPhoneLayout, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 35.0F)));

		Button noPhoneButton = new Button(this.context);
		noPhoneButton.setBackgroundDrawable(null);
		noPhoneButton.setText("没有手机？");
		noPhoneButton.setTextColor(0xffb4b4b4);
		noPhoneButton.setTextSize( TypedValue.COMPLEX_UNIT_SP,12);
		noPhoneButton.setOnClickListener(new NoPhoneClickListener(this, context));
		// INVISIBLE rather than GONE, so the 35dp row keeps its height whether or not the link is
		// shown.
		if(!needAlias ){
			noPhoneButton.setVisibility(View.INVISIBLE);
		}
		RelativeLayout.LayoutParams noPhoneParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		noPhoneParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		noPhoneLayout.addView(noPhoneButton, noPhoneParams);

	}

	/**
	 * Shared by the focus listeners: it applies the selected drawable while the field has focus
	 * and the unselected one otherwise.
	 */
	final void setFocusBackground(View view, boolean isSelected, Context context, Drawable selected, Drawable unselected){
		if (isSelected)
			view.setBackgroundDrawable(selected);
		else
			view.setBackgroundDrawable(unselected);
	}
	
	/**
	 * Static package-level entry point that lets other classes toggle the private observe button.
	 */
	static void notifyObserveShown(BindPhoneDialogLayout view, boolean visible) {
		view.setObserveButtonVisible(visible);
	}

	/**
	 * observeShown is only changed together with the button's visibility, so the flag matches what
	 * is on screen; if the button does not exist yet, the call does nothing.
	 */
	private void setObserveButtonVisible(boolean visible) {
		if (this.observeButton != null)
			if (visible) {
				this.observeShown = true;
				this.observeButton.setVisibility(View.VISIBLE);
			} else {
				this.observeShown = false;
				this.observeButton.setVisibility(View.GONE);
			}
	}
	
	/**
	 * true applies TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD, which masks the
	 * text; false applies TYPE_CLASS_TEXT, which shows it. The icon and passwordHidden are switched to
	 * match.
	 */
	final void setPasswordVisible(boolean visible, Context context) {
		if (visible) {
			this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			this.observeButton.setBackgroundDrawable(DrawableRes.DL_LOGIN_DISOBSERVE_BTN_NORMAL.getDrawable(context));
			this.passwordHidden = false;
			// After the input type changes, the cursor is put at the end of the text; the index is
			// the trimmed length, so for "ab  " it is 2 and the cursor lands before the trailing
			// spaces.
			if (!isInputEmpty()) {
				this.passwordInput.setSelection(getEdtContent().length());
			}
		} else {
			this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
			this.observeButton.setBackgroundDrawable(DrawableRes.DL_LOGIN_OBSERVE_BTN_NORMAL.getDrawable(context));
			this.passwordHidden = true;
			if (!isInputEmpty())
				this.passwordInput.setSelection(getEdtContent().length());
		}
	}
	
	/**
	 * Because the text is trimmed first, a field holding only spaces counts as empty and the
	 * cursor is left where it is.
	 */
	private boolean isInputEmpty() {
		return TextUtils.isEmpty(getEdtContent());
	}

	private String getEdtContent() {
		return this.passwordInput.getText().toString().trim();
	}
}
