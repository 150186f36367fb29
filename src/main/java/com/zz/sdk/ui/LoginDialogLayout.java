/*
 * Builds the login page and takes a login from the click to the next page. The constructor loads
 * the stored credentials, builds the view tree from them and sets login step 1. The listener
 * classes wired in buildLayout are given this page and use its package-level fields and methods.
 * performLogin starts a LoginTask with a LoginTaskCallback built on this page. handleResponse
 * takes a login reply, and on success onLoginSuccess saves the credentials and chooses the page to
 * show. setCurrentTask and clearTaskIfCurrent keep currentTask to one task.
 */
package com.zz.sdk.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Toast;

import com.zz.sdk.ProxyActivity;
import com.zz.sdk.SDKManager;
import com.zz.sdk.data.AccountRecord;
import com.zz.sdk.data.AccountRecordStore;
import com.zz.sdk.model.ApiResult;
import com.zz.sdk.model.LoginResult;
import com.zz.sdk.core.SessionStore;
import com.zz.sdk.util.AccountManager;
import com.zz.sdk.util.DebugLog;
import com.zz.sdk.util.DensityUtil;
import com.zz.sdk.util.DrawableRes;
import com.zz.sdk.util.LocaleUtil;
import com.zz.sdk.util.AccountStore;
import com.zz.sdk.view.widget.InputField;

/**
 * Login form with account and password fields. At most one AsyncTask is tracked in currentTask.
 * savedAccount and savedPassword start as the stored credentials, and each login click overwrites
 * them with the typed ones.
 */
public class LoginDialogLayout extends LinearLayout {
  /**
   * Holds the clear icon. The build step sets its first visibility, and setClearVisible changes it
   * after that.
   */
  LinearLayout clearContainer;
  /**
   * Never null after buildLayout, even when no records are stored.
   */
  AccountSuggestionAdapter accountAdapter;
  // 帐号输入框
  MultiAutoCompleteTextView accountInput;
  // 密码输入框
  InputField passwordInput;
  // 帐号输入框前的用户图标
  ImageView userIcon;
  // 密码输入框前锁图标
  ImageView lockIcon;
  // 填写帐号下滑线
  ImageView accountLine;
  // 填写密码下滑线
  ImageView passwordLine;
  /**
   * The most recent dialog from showLoadingDialog, and null until the first call.
   */
  LoginProgressDialog loadingDialog;
  private ImageButton observeButton;
  /**
   * onLoginSuccess saves these values, not the current text of the fields.
   */
  String savedAccount;
  String savedPassword;
  // 页面跳转
  DialogCallback host;
  /**
   * Read through getCurrentTask, which treats a cancelled task as none.
   */
  private AsyncTask currentTask;
  private LinearLayout observeContainer;
  /**
   * Bound to the looper of the thread that builds the page; posted runnables run there.
   */
  private Handler handler = new Handler();
  /**
   * true means the password shows as plain text. togglePasswordVisibility sets it to match the
   * input type.
   */
  boolean observeState = false;
  /**
   * Set only by setObserveButtonVisible, and true exactly while the eye button is visible.
   */
  boolean observeEnabled = false;
  private Runnable dismissLoadingTask;

  /**
   * The same object passed to super, kept for toasts and drawable loads.
   */
  Context context;

  private AccountManager userStore;

  public LoginDialogLayout(Context context, boolean paramBoolean,
      DialogCallback host) {
    super(context);
    // Posted with no delay each time the loading dialog is shown.
    this.dismissLoadingTask = new DialogRefreshRunnable(this);
    this.context = context;
    this.userStore = AccountManager.getInstance(context);

    // Read before buildLayout, which fills both fields from them.
    savedAccount = userStore.getAccount();
    savedPassword = userStore.getPassword();
    this.host = host;
    buildLayout(context, paramBoolean);
    // 第一步：账号密码登录
    SessionStore.getInstance(context).loginStep = 1;
  }

  /**
   * Builds the tree in order: root, logo row, then a content column with the account area, the
   * password area, the login button and the link row.
   */
  private void buildLayout(Context context, boolean paramBoolean) {
    // 基础布局
    LinearLayout rootLayout = new LinearLayout(context);
    rootLayout.setOrientation(LinearLayout.VERTICAL);
    this.addView(rootLayout, new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT));

    // Logo一行
    LinearLayout row1 = new LinearLayout(context);
    row1.setGravity(Gravity.CENTER_HORIZONTAL);
    // The logo row is a fixed 300dp by 72dp box, and the logo scales down to fit inside it.
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
        DensityUtil.dpToPx(context, 300), DensityUtil.dpToPx(context, 72));
    lp.topMargin = DensityUtil.dpToPx(context, 5);
    rootLayout.addView(row1, lp);

    // Logo
    ImageView ivLogo = new ImageView(context);
    // The logo depends on the locale: one drawable for China, another everywhere else.
    ivLogo.setImageDrawable(LocaleUtil.isChina() ? DrawableRes.PUBLIC_LOGO
        .load(context) : DrawableRes.DL_LOGO.load(context));
    ivLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    row1.addView(ivLogo, new LinearLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));


    LinearLayout contentLayout = new LinearLayout(context);
    contentLayout.setOrientation(LinearLayout.VERTICAL);

    LinearLayout.LayoutParams cLp = new LinearLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    cLp.setMargins(DensityUtil.dpToPx(context, 15), 0,
        DensityUtil.dpToPx(context, 15), 0);
    contentLayout.setLayoutParams(cLp);
    rootLayout.addView(contentLayout, cLp);

    // 帐号layout
    LinearLayout accountAera = new LinearLayout(context);
    accountAera.setOrientation(LinearLayout.VERTICAL);
    // Each field area is 55dp: a 45dp row with a 5dp top margin, then a 1dp underline, which
    // leaves 4dp spare.
    contentLayout.addView(accountAera, new LinearLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 55)));
    LinearLayout accountLayout = new LinearLayout(context);
    // Centers the icon, the field and the buttons vertically in the 45dp row.
    accountLayout.setGravity(Gravity.CENTER_VERTICAL);
    accountLayout.setClickable(true);
    LinearLayout.LayoutParams aLP = new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 45));
    aLP.topMargin = DensityUtil.dpToPx(context, 5);
    accountAera.addView(accountLayout, aLP);

    // 控制个人icon
    userIcon = new ImageView(context);
        int imageSpacing = DensityUtil.dpToPx(context, 10);
        int loginAccountY = DensityUtil.dpToPx(context, 18);
        int loginAccountX = DensityUtil.dpToPx(context, 20);
        // The icon is 18dp wide and 20dp high, with 10dp on each side.
        LinearLayout.LayoutParams preUserParams = new LinearLayout.LayoutParams(
            loginAccountY, loginAccountX);
    preUserParams.setMargins(imageSpacing, 0, imageSpacing, 0);
    userIcon.setBackgroundDrawable(DrawableRes.YX_DL_USER_SELECTED.load(context));
    accountLayout.addView(userIcon, preUserParams);
    accountInput = new MultiAutoCompleteTextView(context);
    accountInput.setHint("手机号/邮箱/用户名");
    accountInput.setHintTextColor(
        0xffa1a1a1);
    // Only a non-empty saved account is filled in; otherwise the hint shows.
    if (savedAccount != null && savedAccount.length() > 0) {
      accountInput.setText(savedAccount);
    }

    // A delete key press in the account field also clears the password field.
    accountInput.setOnKeyListener(new PasswordClearKeyListener(this));
    // A null background removes the field's own frame; the 1dp underline below marks the field
    // instead.
    accountInput.setBackgroundDrawable(null);
    // With a single line, Enter produces an editor action for ImeGoActionListener instead of a
    // newline.
    accountInput.setSingleLine(true);
    Drawable normalBackground = DrawableRes.DL_INPUT_SELECTED.load(context);
    accountInput.setDropDownBackgroundDrawable(normalBackground);
    // Account text that looks like a web address is shown as a link.
    accountInput.setAutoLinkMask(Linkify.WEB_URLS);
    accountInput.requestFocus();
    // 2dp left and bottom padding, the same as the password field.
    accountInput.setPadding(DensityUtil.dpToPx(context, 2), 0, 0,
        DensityUtil.dpToPx(context, 2));
    // In sp, so the text follows the user's font size setting.
    accountInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
    accountInput.clearListSelection();
    // CommaTokenizer restarts completion after each comma in the account field.
    accountInput.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
    accountInput.setOnEditorActionListener(new ImeGoActionListener(this));
    accountInput.setOnFocusChangeListener(new UserFocusListener(this, context));
    // Every edit re-checks the clear area through setClearVisible.
    accountInput.addTextChangedListener(new AccountTextWatcher(this));
    // Zero width with weight 1 gives the field whatever width the icon, the clear area and the
    // dropdown strip leave.
    LinearLayout.LayoutParams aeiLP = new LinearLayout.LayoutParams(0,
        LayoutParams.MATCH_PARENT, 1.0f);
    accountLayout.addView(accountInput, aeiLP);
    // 账号集合
    AccountRecord[] accounts = AccountRecordStore.getInstance(context)
        .getRecords();
    // With no stored records the adapter is still created but not attached. This way
    // fillCredentials can always add to it.
    if (accounts != null) {
      accountAdapter = new AccountSuggestionAdapter(context, accounts);
      accountInput.setAdapter(accountAdapter);
      accountInput.setOnItemClickListener(new AccountSuggestionClickListener(
          this));
    } else {
      // setAdapter runs only in the branch above, so suggestions appear only when records existed
      // at build time, even after fillCredentials adds one.
      accountAdapter = new AccountSuggestionAdapter(context,
          new AccountRecord[0]);
    }


    // 布局显示content<删除键>
    clearContainer = new LinearLayout(context);
    clearContainer.setGravity(Gravity.CENTER);
    // Taps anywhere in the 37dp area go to this listener, but the icon inside has its own
    // ClearPasswordClickListener, so a tap on the icon itself is handled there.
    clearContainer.setOnClickListener(new ClearAccountClickListener(this));
    // 账号右侧区域（因素包括删除键、下落框）
    LinearLayout.LayoutParams eaLP = new LinearLayout.LayoutParams(
        DensityUtil.dpToPx(context, 37), LayoutParams.MATCH_PARENT);
    // The row holds, left to right, the icon, the field, the clear area and the dropdown strip, in
    // the order they are added.
    accountLayout.addView(clearContainer, eaLP);

    ImageView delImg = new ImageView(context);
    delImg
        .setBackgroundDrawable(DrawableRes.DL_DEL_DEFAULT.load(context));
    delImg.setScaleType(ScaleType.CENTER_INSIDE);
    delImg.setOnClickListener(new ClearPasswordClickListener(this));
    // Checked only at build time: an empty account starts with the clear area hidden, and
    // setClearVisible shows it once an account is typed.
    if (TextUtils.isEmpty(accountInput.getText().toString().trim())) {
      clearContainer.setVisibility(android.view.View.GONE);
    }
    // 布局显示content<删除键>
    int delImgSize = DensityUtil.dpToPx(context, 15);
    int delMyPadding = DensityUtil.dpToPx(context, 18);
    LinearLayout.LayoutParams delImgLP = new LinearLayout.LayoutParams(
        delImgSize, delImgSize);
    // The delete icon is 15dp square, with an 18dp gap before the dropdown arrow.
    delImgLP.setMargins(0, 0, delMyPadding, 0);
    clearContainer.addView(delImg, delImgLP);

    // 布局显示content<下落箭头>
    LinearLayout dropDownLayout = new LinearLayout(context);
    dropDownLayout.setGravity(Gravity.CENTER);
    // The strip and the arrow inside it each have a listener, so a tap anywhere in the 30dp strip
    // is handled.
    dropDownLayout.setOnClickListener(new ShowAccountDropdownListener(this));
    int dropDownWidth = DensityUtil.dpToPx(context, 30);
    accountLayout.addView(dropDownLayout, new LinearLayout.LayoutParams(
        dropDownWidth, LayoutParams.MATCH_PARENT));

    ImageButton dropDownIcon = new ImageButton(context);
    dropDownIcon.setBackgroundColor(Color.TRANSPARENT);
    Drawable dDrawable = DrawableRes.DL_SELECT_DEFAULT
        .load(context);
    dropDownIcon.setBackgroundDrawable(dDrawable);
    dropDownIcon.setScaleType(ScaleType.CENTER_INSIDE);
    dropDownIcon.setOnClickListener(new ShowDropdownClickListener(this));
    int dropDownIconWidth = DensityUtil.dpToPx(context, 17);
    int dropDownIconHeight = DensityUtil.dpToPx(context, 10);
    LinearLayout.LayoutParams dropDownLP = new LinearLayout.LayoutParams(
        dropDownIconWidth, dropDownIconHeight);
    dropDownLP.setMargins(0, 0, DensityUtil.dpToPx(context, 11), 0);
    dropDownLayout.addView(dropDownIcon, dropDownLP);


    accountLine = new ImageView(context);
    // The account underline starts in the selected style and the password line in the default one,
    // to match the first focus in the account field.
    accountLine
        .setBackgroundDrawable(DrawableRes.YX_DL_LINE_SELECTED.load(context));
    LinearLayout.LayoutParams iAlP = new LinearLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 1));
    accountAera.addView(accountLine, iAlP);

    // 密码layout
    LinearLayout passLayout = new LinearLayout(context);
    passLayout.setOrientation(LinearLayout.VERTICAL);
    contentLayout.addView(passLayout, new LinearLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 55)));

    // 密码输入框
    LinearLayout passwordLayout = new LinearLayout(context);
    passwordLayout.setGravity(Gravity.CENTER_VERTICAL);
    LinearLayout.LayoutParams pfLP = new LinearLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 45));
    pfLP.topMargin = DensityUtil.dpToPx(context, 5);
    passLayout.addView(passwordLayout, pfLP);

    // 密码锁icon
    lockIcon = new ImageView(context);
    // The same 18 by 20dp box with 10dp side margins as the user icon, so both fields line up.
    int loginLockX = DensityUtil.dpToPx(context, 10);
    int loginLockY = DensityUtil.dpToPx(context, 18);
    int loginLockZ = DensityUtil.dpToPx(context, 20);
    LinearLayout.LayoutParams passLockLayout = new LinearLayout.LayoutParams(
        loginLockY, loginLockZ);
    passLockLayout.setMargins(loginLockX, 0, loginLockX, 0);
    Drawable lockDrawable =
        DrawableRes.YX_DL_LOCK_DEFAULT
            .load(context);
    lockIcon.setBackgroundDrawable(lockDrawable);
    passwordLayout.addView(lockIcon, passLockLayout);

    // 密码输入框margin, 文本
    int inputMargin = DensityUtil.dpToPx(context, 10);
    passwordInput = new InputField(context);
    passwordInput.setHint("请输入密码");
    if (savedPassword != null && savedPassword.length() > 0) {
      // This fill comes before the 20-character filter is set, so a longer stored password is kept
      // whole here.
      passwordInput.setText(savedPassword);
    }
    passwordInput.setSingleLine(true);
    // The password is capped at 20 characters as typed.
    passwordInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(20)});
    // The password starts hidden, matching observeState false.
    passwordInput
        .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    passwordInput.setHintTextColor(0xffa1a1a1);

    // The same bare look and text size as the account field.
    passwordInput.setBackgroundDrawable(null);
    passwordInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
    passwordInput.setPadding(DensityUtil.dpToPx(context, 2), 0, 0,
        DensityUtil.dpToPx(context, 2));
    passwordInput.applyStyle();
    passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this,context));
    // Puts the caret after any stored password.
    InputStyler.apply(passwordInput);

    // 密码view
    int pheight = LayoutParams.MATCH_PARENT;
    LinearLayout.LayoutParams passWordLP = new LinearLayout.LayoutParams(0,
        pheight, 1.0f);
    // With inputMargin at 10dp, top and bottom get 5dp. The right margin is 10dp in pixels plus 5
    // raw pixels, e.g. 20 + 5 = 25px at density 2.
    passWordLP.setMargins(0, inputMargin / 2, inputMargin + 5, inputMargin / 2);
    passwordLayout.addView(passwordInput, passWordLP);

    // 眼睛显示与隐藏
    observeContainer = new LinearLayout(context);
    observeContainer.setGravity(Gravity.CENTER);
    observeContainer.setClickable(false);
    // setOnClickListener makes the container clickable again despite the setClickable(false)
    // above.
    observeContainer
        .setOnClickListener(new ObserveContainerClickListener(this));
    int brushWidth = DensityUtil.dpToPx(context, 37);
    // Plain LayoutParams resolves to LinearLayout.LayoutParams here. The area is 37dp wide, the
    // same as the account clear area.
    ViewGroup.LayoutParams brushLP = new LayoutParams(brushWidth,
        LayoutParams.MATCH_PARENT);
    passwordLayout.addView(observeContainer, brushLP);

    observeButton = new ImageButton(context);
    observeButton.setBackgroundColor(Color.TRANSPARENT);
    observeButton.setClickable(false);
    // The eye button stays hidden until the password field gains focus.
    observeButton.setVisibility(View.GONE);
    Drawable nBrushDrawable =
        DrawableRes.DL_LOGIN_DISOBSERVE_BTN_NORMAL
            .load(context);
    // The eye icon starts in its disobserve form, the same one togglePasswordVisibility sets when
    // it hides the password.
    observeButton.setBackgroundDrawable(nBrushDrawable);
    observeButton.setScaleType(ScaleType.CENTER_INSIDE);
    // As with the container, attaching the listener makes the button clickable.
    observeButton.setOnClickListener(new ObserveButtonClickListener(this));
    // A 20 by 11dp icon with 12dp after it, inside the 37dp container.
    int bWidth = DensityUtil.dpToPx(context, 20);
    int bHeight = DensityUtil.dpToPx(context, 11);
    LinearLayout.LayoutParams brushImgLP = new LinearLayout.LayoutParams(
        bWidth, bHeight);
    int brushhWidth = DensityUtil.dpToPx(
        context, 12);
    brushImgLP.setMargins(0, 0, brushhWidth, 0);
    observeContainer.addView(observeButton, brushImgLP);

    // 布局显示密码下滑线
    passwordLine = new ImageView(context);
    Drawable drawable = DrawableRes.YX_DL_LINE_DEFAULT
        .load(context);
    passwordLine.setBackgroundDrawable(drawable);
    LinearLayout.LayoutParams passLP = new LinearLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 1));
    passLayout.addView(passwordLine, passLP);
    // 登录按钮
    Button loginButton = new Button(context);
    loginButton.setTextColor(Color.WHITE);
    loginButton.setText("登录");
    loginButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
    loginButton.setBackgroundDrawable(DrawableRes.createStateDrawable(context,
        DrawableRes.YX_DL_BTN_DEFAULT,
        DrawableRes.YX_DL_BTN_PRESSED,
        DrawableRes.YX_DL_BTN_FOCUSED));
    loginButton.setOnClickListener(new LoginClickListener(this, context));

    LinearLayout.LayoutParams lbParams =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 48));
    lbParams.topMargin = DensityUtil.dpToPx(context, 10);
    contentLayout.addView(loginButton, lbParams);
    // 布局显示忘记密码
    LinearLayout forgetPwdLayout = new LinearLayout(context);
    // Holds the three text buttons left to right, 40dp high with 5dp above.
    forgetPwdLayout.setOrientation(LinearLayout.HORIZONTAL);
    LinearLayout.LayoutParams fgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        DensityUtil.dpToPx(context, 40));
    fgParams.topMargin = DensityUtil.dpToPx(context, 5);
    contentLayout.addView(forgetPwdLayout, fgParams);

    int paddingXY = DensityUtil.dpToPx(context, 5);
    // 修改密码
    Button bindChangePwd = new Button(context);
    bindChangePwd.setText("修改密码");
    // No left padding, so the first link's text starts at the content column's edge.
    bindChangePwd.setPadding(0, paddingXY,
        paddingXY, paddingXY);
    bindChangePwd.setTextColor(0xff7f7f7f);
    bindChangePwd
        .setBackgroundDrawable(DrawableRes.createStateDrawable(context, null,
            null, DrawableRes.YX_DL_TEXT_FOCUSED));
    bindChangePwd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
    bindChangePwd.setOnClickListener(new SaveAccountClickListener(this, context));

    forgetPwdLayout.addView(bindChangePwd, new LinearLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

    // 忘记密码
    Button chinaBtn = new Button(context);
    chinaBtn.setText("忘记密码？");
    chinaBtn.setTextColor(0xff7f7f7f);
    chinaBtn.setGravity(Gravity.CENTER);
    chinaBtn
        .setBackgroundDrawable(DrawableRes.createStateDrawable(context, null,
            null, DrawableRes.YX_DL_TEXT_FOCUSED));
    chinaBtn.setOnClickListener(new ForgotPasswordClickListener(this, context));
    LinearLayout.LayoutParams fPLP = new LinearLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    chinaBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
    // A 9dp left margin separates it from the first link.
    fPLP.leftMargin = DensityUtil.dpToPx(context, 9);
    forgetPwdLayout.addView(chinaBtn, fPLP);

    // 账号注册
    Button examineBtn = new Button(context);
    examineBtn.setText("新用户注册");
    examineBtn.setTextColor(0xff23b260);
    // This padding is in raw pixels, not dp.
    examineBtn.setPadding(5, 5, 5, 0);
    examineBtn.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    examineBtn.setBackgroundDrawable(DrawableRes.createStateDrawable(context,
        null, null, DrawableRes.YX_DL_TEXT_FOCUSED));
    examineBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
    examineBtn.setOnClickListener(new ShowRegisterClickListener(this, context));
    // MATCH_PARENT takes the rest of the row and right gravity puts the register text at its far
    // end.
    LinearLayout.LayoutParams eLParms = new LinearLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    forgetPwdLayout.addView(examineBtn, eLParms);
  }

  /**
   * Uses selectedDrawable when hasFocus is true and defaultDrawable otherwise. context is not read.
   */
  final void setFocusBackground(View view, boolean hasFocus, Context context,
      Drawable selectedDrawable, Drawable defaultDrawable) {
    if (hasFocus) {
      view.setBackgroundDrawable(selectedDrawable);
    } else
      view.setBackgroundDrawable(defaultDrawable);
  }

  /**
   * 处理登录请求的结果
   */
  @SuppressWarnings("deprecation")
  void handleResponse(ApiResult result) {
    // On success the result is cast to LoginResult, and its userId is taken as the account
    // identifier.
    if (result.isSuccess()) {
      // A success reply passed here must be a LoginResult, or the cast fails.
      onLoginSuccess(((LoginResult) result).userId);
    } else {
      // loadingDialog may be null or detached. Any exception is logged by class name only, and the
      // error toast still shows.
      try {
        loadingDialog.cancel();
      } catch (Exception e) {
        DebugLog.log(e.getClass().getName());
      }
      // A server message is shown long. Without one, a fixed connection-failure text is shown
      // short.
      if (result.hasMessage())
        Toast.makeText(context, result.getMessage(), Toast.LENGTH_LONG).show();
      else {
        Toast.makeText(context, "连接服务器失败，请稍候重试", Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * Order: notify SDKManager, close the loading dialog, reset host.status, persist the credentials.
   * Then the next page is picked from phone, temporary token, identity status and alias status.
   */
  private void onLoginSuccess(String account) {
    boolean saved = true;
    SDKManager.loginSuccess();
    try {
      loadingDialog.cancel();
    } catch (Exception e) {
      DebugLog.log(e.getClass().getName());
    }
    this.host.status = 0;
    Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
    // The account passed is the reply's userId, with the typed credentials beside it. The first
    // argument is the env's parent entry under the ProxyActivity class name.
    userStore.saveLogin(this.host.getEnv().getParent(ProxyActivity.class.getName()),
        true, account, savedAccount, savedPassword);
    // If the store has no login name, the typed account is used instead.
    String loginName = userStore.getLoginName();
    if (loginName == null) {
      loginName = savedAccount;
    }
    // The userId, the chosen login name and the typed password are stored together. The next call
    // then rewrites both fields, so the account field ends up with the stored name, not the typed
    // one.
    userStore.saveCredentials(account, loginName, savedPassword);
    // This also adds the account to the dropdown suggestions.
    this.fillCredentials(loginName, savedPassword, false);
    SessionStore.getInstance(context).currentAccount = loginName;
    // 取手机号码和临时票据
    String tel = userStore.getPhone();
    String tempToken = userStore.getTempToken();
    int idStat = userStore.getIdStatus();
    int aliasStat = userStore.getAliasStatus();
    // The temporary token is masked as *** unless it is null or empty.
    DebugLog.log("LoginDialog" + " tel:" + tel + ", tempToken:"
        + (TextUtils.isEmpty(tempToken) ? tempToken : "***")
        + ", idStat:" + idStat + ", aliasStat:" + aliasStat);
    // Identity status 1 or 2 requires the authentication page; any other value skips it.
    boolean needAuth = ((idStat == 1) || (idStat == 2));
    // Only alias status 1 counts as needed.
    boolean needAlias = aliasStat == 1;
    // With a phone on record only authentication can still be required. Alias status is not
    // checked on this path.
    if ((tel != null) && (tel.length() > 0)) {
      // e.g. a phone on record with idStat 0 goes straight to the game.
      if (!needAuth) {
        // 可以显示进入游戏
        SessionStore.proceed(context);
      } else {
        // 显示实名认证页
        RealNameDialog page =
            new RealNameDialog(context, this.host, idStat);
        SessionStore.showPage(context, page);
      }
    } else {
      // A non-empty temporary token means a phone still has to be bound.
      boolean needPhone = !TextUtils.isEmpty(tempToken);
      DebugLog.log("CachedLoginName:" + userStore.getAccount());
      // saved is true only if the stored login state for the cached account equals "saved".
      saved =
          "saved".equals(AccountStore.getString(context,
              userStore.getAccount()));
      // The combined bind page is shown only when phone and alias are both needed and the account
      // is not marked saved.
      if (needPhone && needAlias && !saved) {
        DebugLog.log("LoginDialogLayout_try start safe, needBind:" + needPhone
            + ", needAlias:" + needAlias + ", saved:" + saved);
        // 显示安全
        LoginPanel page =
            new LoginPanel(context, this.host, needAlias, needAuth, idStat);
        SessionStore.showPage(context, page);
      } else {
        // Remaining cases: phone only, authentication only, both, or neither (enter the game).
        if ((needPhone) && !needAuth) {
          // Example: a temp token, aliasStat 1, idStat 0 and an account marked saved skip the
          // combined page and land here with needAlias true.
          BindPhoneDialogLayout page =
              new BindPhoneDialogLayout(context, this.host, needAlias);
          SessionStore.showPage(context, page);
        } else if (!needPhone && needAuth) {
          // e.g. no temp token with idStat 1 shows authentication.
          RealNameDialog page =
              new RealNameDialog(context, this.host, idStat);
          SessionStore.showPage(context, page);
        } else if (needPhone && needAuth) {
          // e.g. a temp token with idStat 2 and no phone lands here, and the page gets both
          // needAuth and idStat.
          BindPhoneDialogLayout dialog =
              new BindPhoneDialogLayout(context, this.host, needAlias, needAuth,
                      idStat);
          SessionStore.showPage(context, dialog);
        } else {
          // 可以显示进入游戏
          SessionStore.proceed(context);
        }
      }
    }
  }

  // 登陆
  void performLogin(String accountName, String password) {
    // The callback is built on this page, and the task startLogin returns becomes currentTask.
    LoginTaskCallback callback = new LoginTaskCallback(this);
    // Starting a login cancels any task still running.
    setCurrentTask(LoginTask.startLogin(this.userStore, callback, this,
        accountName, password));
  }

  /**
   * observeEnabled mirrors the button's visibility, so click handlers ignore taps while it is
   * hidden. Does nothing when the button is null.
   */
  void setObserveButtonVisible(boolean bool) {
    if (this.observeButton != null)
      if (bool) {
        this.observeEnabled = true;
        this.observeButton.setVisibility(View.VISIBLE);
      } else {
        this.observeEnabled = false;
        this.observeButton.setVisibility(View.GONE);
      }
  }

  /**
   * isVisible is the current observeState: true hides the password, false shows it, and
   * observeState flips to match. The cursor is then put at the length of the trimmed text.
   */
  void togglePasswordVisibility(boolean isVisible, Context context) {
    if (isVisible) {
      // 隐藏密码
      passwordInput
          .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      Drawable drawable =
          DrawableRes.DL_LOGIN_DISOBSERVE_BTN_NORMAL
              .load(context);
      this.observeButton.setBackgroundDrawable(drawable);
      this.observeState = false;
      // The caret goes to the trimmed length, so for "ab  " it lands at 2, after b and before the
      // spaces.
      if (!isPasswordEmpty())
        this.passwordInput.setSelection(getEdtContent().length());
    } else {
      // 显示密码
      this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
      Drawable pDrawable =
          DrawableRes.DL_LOGIN_OBSERVE_BTN_NORMAL.load(
              context);
      this.observeButton.setBackgroundDrawable(pDrawable);
      this.observeState = true;
      if (!isPasswordEmpty())
        this.passwordInput.setSelection(getEdtContent().length());
    }
  }

  /**
   * true shows the clear area only for a non-blank account and leaves a blank one's visibility
   * unchanged. false always hides it.
   */
  void setClearVisible(boolean bool) {
    if (bool) {
      CharSequence text = accountInput.getText().toString().trim();
      if (!TextUtils.isEmpty(text))
        this.clearContainer.setVisibility(View.VISIBLE);
    } else {
      this.clearContainer.setVisibility(View.GONE);
    }
  }

  /**
   * Blank counts as empty, since the text is trimmed.
   */
  private boolean isPasswordEmpty() {
    return TextUtils.isEmpty(getEdtContent());
  }

  /**
   * Activity.isDestroyed exists from API 17, so older versions skip the check. Any failure is
   * printed and swallowed, and the dialog may not appear.
   */
  @SuppressLint({"NewApi"})
  final void showLoadingDialog() {
    try {
      if ((Build.VERSION.SDK_INT < 17)
          || (!this.host.getActivity().isDestroyed())) {
        // Each call creates a new dialog and drops the reference to any earlier one.
        this.loadingDialog = new LoginProgressDialog(this, this.host.getActivity());
        loadingDialog.show();
        // Even with zero delay the runnable runs later, on a later pass of the handler's looper
        // after show has returned.
        this.handler.postDelayed(this.dismissLoadingTask, 0L);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Trimmed, so leading and trailing spaces never count toward length or emptiness.
   */
  private String getEdtContent() {
    return passwordInput.getText().toString().trim();
  }

  /**
   * Interrupts the running task if it is not already cancelled, then forgets it. Does nothing when
   * no task is set.
   */
  protected void cancelCurrentTask() {
    if (this.currentTask != null) {
      // A task that is already cancelled is not cancelled again, but it is still dropped.
      if (!this.currentTask.isCancelled())
        this.currentTask.cancel(true);
      this.currentTask = null;
    }
  }

  /**
   * The account is added to the suggestion list before the fields are filled. value is not read.
   */
  public void fillCredentials(String accountName, String password, boolean value) {
    // addRecord also writes the pair to AccountRecordStore, not just to the list.
    this.accountAdapter.addRecord(accountName, password);
    // setText fires AccountTextWatcher, which updates the clear area.
    setAccount(accountName);
    setPassWord(password);
  }

  /**
   * A finishing task frees the slot only if it is still current, so a stale task cannot clear a
   * newer one.
   */
  protected boolean clearTaskIfCurrent(AsyncTask asynctask) {
    // A cancelled task never counts as current, since getCurrentTask returns null for it. The call
    // then returns false and leaves the field as it is.
    boolean isCurrent = isCurrentTask(asynctask);
    if (isCurrent)
      this.currentTask = null;
    return isCurrent;
  }

  protected boolean isCurrentTask(AsyncTask asynctask) {
    // A null argument matches when no live task is set.
    return asynctask == getCurrentTask();
  }

  /**
   * A cancelled task counts as no task.
   */
  protected AsyncTask getCurrentTask() {
    return (this.currentTask != null) && (!this.currentTask.isCancelled()) ? this.currentTask
        : null;
  }

  public void setAccount(String account) {
    accountInput.setText(account);
  }

  /**
   * The previous task is cancelled first, so at most one is tracked.
   */
  protected void setCurrentTask(AsyncTask asynctask) {
    cancelCurrentTask();
    // Passing null only cancels the current task.
    this.currentTask = asynctask;
  }

  public void setPassWord(String password) {
    // This setText goes through the length filter, so a password longer than 20 characters is cut.
    passwordInput.setText(password);
  }
}
