/*
 * Builds the forgot-password page in code and holds the state its listeners share. The constructor
 * lays out a title bar with a back control, a phone field, a code field beside a send-code button,
 * a confirm button and a customer-service row. It then binds a 90-second countdown to the
 * send-code button and starts a prefetch task. Listeners in this package read and write the
 * package-private fields directly. Background workers post their results back through handler, and
 * focus listeners call setBackgroundByFocus to swap icon and underline images.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zz.sdk.core.SessionStore;
import com.zz.sdk.util.ApiClient;
import com.zz.sdk.util.ColorRes;
import com.zz.sdk.util.DensityUtil;
import com.zz.sdk.util.DrawableRes;
import com.zz.sdk.util.LocaleUtil;
import com.zz.sdk.view.widget.InputField;

/**
 * 忘记密码
 */
public class ForgotPasswordView extends LinearLayout {
    /**
     * Icon beside the phone field. PhoneFocusListener swaps it between its selected and normal
     * images.
     */
    ImageView phoneIcon;
    /**
     * Phone input limited to 11 characters. Its text is copied into account by both the send-code
     * and confirm listeners.
     */
    EditText accountInput;
    /**
     * One-dp line under the phone row. It starts in the selected image because the phone field
     * takes focus first.
     */
    ImageView phoneUnderline;
    /**
     * Icon beside the code field. CodeFocusListener swaps it between its selected and normal
     * images.
     */
    ImageView codeIcon;
    EditText codeInput;
    ImageView codeUnderline;
    /**
     * Target of countDownTimer. It must exist before the timer is created, which is why the
     * constructor builds the layout first.
     */
    Button sendCodeButton;
    /**
     * Tapping this text dials exactly the number it shows, through CallServiceClickListener.
     */
    TextView servicePhoneText;
    /**
     * Not clickable. It only carries the double-tap touch listener.
     */
    TextView serviceEmailText;
    ApiClient apiClient;
    /**
     * Last account read from accountInput on send or confirm. Workers send it to the server, and
     * VerifySuccessRunnable stores it as the session username.
     */
    public String account;
    /**
     * Trimmed code read by VerifyClickListener and sent by VerifyCodeWorker.
     */
    String code;
    CodeCountdownTimer countDownTimer;
    /**
     * Becomes true only in SendCodeSuccessRunnable. Until then, the confirm button stops at a
     * toast.
     */
    boolean codeSent = false;
    DialogCallback callback;
    /**
     * Double-tap bookkeeping for the email text, kept on the view so it lasts across touch events.
     * A firstTapTime of zero means no press is pending.
     */
    int tapCount = 0;
    long firstTapTime = 0;
    long secondTapTime = 0;
    /**
     * Created during construction, so it is bound to that thread's looper. Workers post their
     * result runnables here so widgets and toasts are touched on that thread.
     */
    Handler handler = new Handler();

    /**
     * Order matters here. buildLayout must run before the timer is made, because sendCodeButton
     * stays null until the layout creates it.
     */
    public ForgotPasswordView(Context context, DialogCallback callback) {
        super(context);
        buildLayout(context);
        // 90 * 1000 ms in total with 1000 ms ticks gives a 90-second countdown that ticks once per
        // second.
        countDownTimer = new CodeCountdownTimer(sendCodeButton, 90 * 1000, 1000);
        apiClient = ApiClient.getInstance(context);
        this.callback = callback;
        // Records mode 5 in the shared session store before the prefetch task starts.
        SessionStore.getInstance(context).mode = 5;
        // Started last, so the task gets a view whose fields are all set.
        new PrefetchTask(this).start();
    }

    /**
     * Clears all three tap fields so the next press starts a fresh pair. DoubleTapListener calls
     * this after every second press, whether the pair was fast enough or not.
     */
    final void resetTapState() {
        tapCount = 0;
        firstTapTime = 0;
        secondTapTime = 0;
    }

    /**
     * Builds the tree top to bottom. mainLayout is this view's only child and holds the title bar,
     * the input block (phoneLayout) and the service row, in that order. Every size goes through
     * DensityUtil.dp so it scales with screen density.
     */
    private void buildLayout(Context context) {
        LinearLayout titleBar;
        TextView titleView;
        LinearLayout.LayoutParams titleBarParams;
        LinearLayout phoneContainer;
        LinearLayout.LayoutParams bottomLineParams;
        titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        // The title bar is a fixed 300 dp by 70 dp, while the rows below size themselves to the
        // parent.
        titleBarParams = new LinearLayout.LayoutParams(DensityUtil.dp(context, 300.0F), DensityUtil.dp(context, 70.0F));
        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setOrientation(LinearLayout.VERTICAL);     //纵向
        LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);       //线性布局，参数为LayoutParams(width,height)
        addView(mainLayout, mainLayoutParams);

        /*标题*/
        mainLayout.addView(titleBar, titleBarParams);
        // A 30 dp wide clickable strip around the small return button, so a tap near the button
        // also goes back. The strip and the button run the same action.
        LinearLayout backContainer = new LinearLayout(context);
        backContainer.setGravity(Gravity.CENTER_VERTICAL);
        backContainer.setOnClickListener(new ReturnLayoutClickListener(this, context));
        LinearLayout.LayoutParams backContainerParams = new LinearLayout.LayoutParams(DensityUtil.dp(context, 30.0F), LinearLayout.LayoutParams.MATCH_PARENT);
        titleBar.addView(backContainer, backContainerParams);        //层叠布局，父布局为标题线性布局

        ImageButton returnButton = new ImageButton(context);
        // The selector supplies normal, pressed and focused images, so the button shows touch
        // feedback without extra code.
        returnButton.setBackgroundDrawable(DrawableRes.selector(context, DrawableRes.DL_BTN_RETURN_NORMAL, DrawableRes.DL_BTN_RETURN_PRESSED, DrawableRes.DL_BTN_RETURN_FOCUSED));
        returnButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        returnButton.setOnClickListener(new ReturnButtonClickListener(this, context));
        LinearLayout.LayoutParams returnButtonParams = new LinearLayout.LayoutParams(DensityUtil.dp(context, 14.0F), DensityUtil.dp(context, 18.0F));
        returnButtonParams.setMargins(DensityUtil.dp(context, 15.0F), 0, 0, 0);
        backContainer.addView(returnButton, returnButtonParams);

        //标题“忘记密码”
        titleView = new TextView(context);
        titleView.setText("忘记密码");
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0F);          //字号
        titleView.setGravity(Gravity.CENTER);        //设置文字居中
        titleView.setTextColor(ColorRes.LOGIN_DIALOG_TITLE_TEXT.get());       //文字颜色
        // A weight of 1 with MATCH_PARENT lets the title take all the width left between the back
        // strip and the right-hand spacer.
        titleBar.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));      //层叠布局，父布局为标题线性布局

        // An empty 40 dp slot that balances the 30 dp back strip, so the centred title sits
        // roughly in the middle of the bar.
        ImageView emptyIcon = new ImageView(context);
        emptyIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        titleBar.addView(emptyIcon, new LinearLayout.LayoutParams(DensityUtil.dp(context, 40.0F), DensityUtil.dp(context, 18.0F)));
        /*标题over*/

        /*输入项*/
        //账号
        LinearLayout phoneLayout = new LinearLayout(context);
        phoneLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams phoneLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 15 dp margins on the left and right and 10 dp at the bottom inset the whole input block,
        // including the confirm button.
        phoneLayoutParams.setMargins(DensityUtil.dp(context, 15.0F), 0, DensityUtil.dp(context, 15.0F), DensityUtil.dp(context, 10.0F));
        mainLayout.addView(phoneLayout, phoneLayoutParams);



        // 53 dp tall, holding the 47 dp phone row plus the 1 dp underline.
        phoneContainer = new LinearLayout(context);
        phoneContainer.setOrientation(LinearLayout.VERTICAL);
        phoneLayout.addView(phoneContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp(context, 53.0F)));


        LinearLayout phoneRow = new LinearLayout(context);
        phoneRow.setGravity(Gravity.CENTER_VERTICAL);
        phoneRow.setClickable(true);
        phoneContainer.addView(phoneRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp(context, 47.0F)));
        phoneIcon = new ImageView(context);
        // Starts in the selected image because accountInput requests focus below.
        phoneIcon.setBackgroundDrawable(DrawableRes.YX_DL_PHONE_SELECTED.get(context));
        int phoneIconMargin = DensityUtil.dp(context, 10.0F);
        LinearLayout.LayoutParams phoneIconParams = new LinearLayout.LayoutParams(DensityUtil.dp(context, 16.0F), DensityUtil.dp(context, 22.0F));
        phoneIconParams.setMargins(phoneIconMargin, 0, phoneIconMargin, 0);
        phoneRow.addView(phoneIcon, phoneIconParams);      /*层叠布局为phoneRow*/
        accountInput = new InputField(context);
        accountInput.setHint("请输入手机号");
        // Caps input at 11 characters. Longer pasted text is cut by the filter rather than
        // rejected.
        accountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        accountInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        accountInput.setHintTextColor(-6184543);
        accountInput.setPadding(DensityUtil.dp(context, 2.0F), 0, 0, 0);
        accountInput.setBackgroundDrawable(null);
        accountInput.setSingleLine();
        accountInput.setInputType(InputType.TYPE_CLASS_PHONE);
        // The phone field gets focus first. This is why its icon and underline begin selected
        // while the code field's begin in their default images.
        accountInput.requestFocus();
        accountInput.setOnFocusChangeListener(new PhoneFocusListener(this, context));//根据手机焦点改变背景图片
        InputStyler.apply(accountInput);
        LinearLayout.LayoutParams accountInputParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        accountInputParams.setMargins(0, 0, DensityUtil.dp(context, 15.0F), 0);
        phoneRow.addView(accountInput, accountInputParams);      /*层叠布局为phoneRow*/
        phoneUnderline = new ImageView(context);
        phoneUnderline.setBackgroundDrawable(DrawableRes.YX_DL_LINE_SELECTED.get(context));
        bottomLineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp(context, 1.0F));
        phoneContainer.addView(phoneUnderline, bottomLineParams);

        //验证码
        LinearLayout codeLayout = new LinearLayout(context);
        codeLayout.setOrientation(LinearLayout.VERTICAL);
        // 53 dp tall, which holds the 5 dp top margin, the 45 dp row and the 1 dp underline (51
        // dp), with 2 dp left over.
        LinearLayout.LayoutParams codeLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp(context, 53.0F));
        phoneLayout.addView(codeLayout, codeLayoutParams);

        LinearLayout codeContainer = new LinearLayout(context);
        codeContainer.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams codeContainerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp(context, 45.0F));
        codeContainerParams.topMargin = DensityUtil.dp(context, 5.0F);
        codeLayout.addView(codeContainer, codeContainerParams);

        codeIcon = new ImageView(context);
        codeIcon.setBackgroundDrawable(DrawableRes.YX_DL_CODE_NORMAL.get(context));
        int codeIconMargin = DensityUtil.dp(context, 10.0F);
        LinearLayout.LayoutParams codeIconParams = new LinearLayout.LayoutParams(DensityUtil.dp(context, 20.0F), DensityUtil.dp(context, 22.0F));
        // The left margin is 4 raw pixels smaller than the phone icon's, not 4 dp, because the 4
        // is subtracted after the dp conversion. This offsets the wider 20 dp icon.
        codeIconParams.setMargins(codeIconMargin - 4, 0, codeIconMargin, 0);
        codeContainer.addView(codeIcon, codeIconParams);     /*层叠布局为codeContainer布局线性布局*/

        //验证码输入框
        codeInput = new InputField(context);
        codeInput.setHint("请输入验证码");
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        codeInput.setHintTextColor(-6184543);
        codeInput.setBackgroundDrawable(null);
        codeInput.setSingleLine();
        codeInput.setPadding(DensityUtil.dp(context, 3.0F), 0, DensityUtil.dp(context, 15.0F), 0);
        codeInput.setOnFocusChangeListener(new CodeFocusListener(this, context));
        InputStyler.apply(codeInput);
        // Zero width with weight 6, paired with the button's weight 4, splits the width left after
        // the icon 60 to 40 between the input and the button.
        LinearLayout.LayoutParams codeInputParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 6.0F);
        codeContainer.addView(codeInput, codeInputParams);            /*层叠布局为codeContainer布局线性布局*/

        //获取验证码按钮
        sendCodeButton = new Button(context);
        sendCodeButton.setText("获取验证码");
        sendCodeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        sendCodeButton.setGravity(Gravity.CENTER);
        sendCodeButton.setClickable(true);
        sendCodeButton.setTextColor(Color.WHITE);
        sendCodeButton.setBackgroundDrawable(DrawableRes.selector(context, DrawableRes.YX_DL_YZM_RIGHT_DEFAULT, DrawableRes.YX_DL_YZM_RIGHT_PRESSED, DrawableRes.YX_DL_YZM_RIGHT_FOCUSED));
        // Sending a code is what sets codeSent, which the confirm button requires.
        sendCodeButton.setOnClickListener(new SendCodeClickListener(this, context));
        LinearLayout.LayoutParams sendCodeButtonParams = new LinearLayout.LayoutParams(0, DensityUtil.dp(context, 40.0F), 4.0F);
        codeContainer.addView(sendCodeButton, sendCodeButtonParams);           /*层叠布局为codeContainer布局线性布局*/

        codeUnderline = new ImageView(context);
        codeUnderline.setBackgroundDrawable(DrawableRes.YX_DL_LINE_DEFAULT.get(context));
        // One-dp underline. It starts in the default image because the code field does not start
        // focused.
        LinearLayout.LayoutParams codeUnderlineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp(context, 1.0F));
        codeLayout.addView(codeUnderline, codeUnderlineParams);
        /*输入项over*/

        /*按钮*/
        Button checkButton = new Button(context);
        checkButton.setTextColor(Color.WHITE);
        checkButton.setText("确认");
        checkButton.setBackgroundDrawable(DrawableRes.selector(context, DrawableRes.YX_DL_BTN_DEFAULT, DrawableRes.YX_DL_BTN_PRESSED, DrawableRes.YX_DL_BTN_FOCUSED));
        checkButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
        // Confirm validates the input, then verifies the code on a worker thread.
        checkButton.setOnClickListener(new VerifyClickListener(this, context));
        LinearLayout.LayoutParams checkButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp(context, 47.0F));
        // A 17 dp gap separates the confirm button from the code underline.
        checkButtonParams.topMargin = DensityUtil.dp(context, 17.0F);
        phoneLayout.addView(checkButton, checkButtonParams);
        /*按钮over*/

        /*客服*/
        LinearLayout serviceLayout = new LinearLayout(context);
        serviceLayout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams serviceLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp(context, 40.0F));
        serviceLayoutParams.setMargins(DensityUtil.dp(context, 15.0F), DensityUtil.dp(context, 0.0F), DensityUtil.dp(context, 15.0F), DensityUtil.dp(context, 0.0F));
        mainLayout.addView(serviceLayout, serviceLayoutParams);

        ImageView telephoneIcon;
        telephoneIcon = new ImageView(context);
        telephoneIcon.setBackgroundDrawable(DrawableRes.DL_TEL_ICON.get(context));
        telephoneIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        serviceLayout.addView(telephoneIcon, new LinearLayout.LayoutParams(DensityUtil.dp(context, 14.0F), DensityUtil.dp(context, 14.0F)));      /*层叠布局为serviceLayout布局线性布局*/
        servicePhoneText = new TextView(context);

        // The shown number depends on LocaleUtil.isChinese(). CallServiceClickListener dials this
        // exact text after trimming it.
        if (LocaleUtil.isChinese())
            servicePhoneText.setText("010-55500000");
        else
            servicePhoneText.setText("4000000000");
        servicePhoneText.setClickable(true);
        servicePhoneText.setOnClickListener(new CallServiceClickListener(this, context));
        servicePhoneText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
        servicePhoneText.setTextColor(Color.rgb(105, 105, 105));
        LinearLayout.LayoutParams servicePhoneParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        servicePhoneParams.leftMargin = DensityUtil.dp(context, 10.0F);
        serviceLayout.addView(servicePhoneText, servicePhoneParams);      /*层叠布局为serviceLayout布局线性布局*/

        //邮箱
        ImageView emailIcon = new ImageView(context);
        emailIcon.setBackgroundDrawable(DrawableRes.DL_EMAIL_ICON.get(context));
        emailIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LinearLayout.LayoutParams emailIconParams = new LinearLayout.LayoutParams(DensityUtil.dp(context, 14.0F), DensityUtil.dp(context, 14.0F));
        emailIconParams.leftMargin = DensityUtil.dp(context, 40.0F);
        serviceLayout.addView(emailIcon, emailIconParams);       /*层叠布局为serviceLayout布局线性布局*/
        serviceEmailText = new TextView(context);

        // The email text follows the same locale choice as the phone number.
        if (LocaleUtil.isChinese())
            serviceEmailText.setText("service@mail.example");
        else
            serviceEmailText.setText("support@sdk.example");
        // A touch listener rather than a click listener. DoubleTapListener returns false, so
        // events still reach the view, and two presses within 500 ms show the SDK version.
        serviceEmailText.setOnTouchListener(new DoubleTapListener(this, context));
        serviceEmailText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
        serviceEmailText.setTextColor(Color.rgb(105, 105, 105));
        LinearLayout.LayoutParams serviceEmailParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        serviceEmailParams.leftMargin = DensityUtil.dp(context, 10.0F);
        serviceLayout.addView(serviceEmailText, serviceEmailParams);       /*层叠布局为serviceLayout布局线性布局*/
    }

    /**
     * 根据焦点设置控件的背景
     *
     * @param focusBackground  有焦点时的背景
     * @param normalBackground 无焦点时的背景
     */
    public void setBackgroundByFocus(View view, boolean hasFocus, Context context,
                                     Drawable focusBackground, Drawable normalBackground) {
        // Both drawables are built by the caller on every focus change. This method only picks one
        // of them, based on hasFocus.
        if (hasFocus) {
            view.setBackgroundDrawable(focusBackground);
        } else {
            view.setBackgroundDrawable(normalBackground);
        }
    }
}
