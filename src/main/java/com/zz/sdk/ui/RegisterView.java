/*
 * Builds a registration form in code and drives one registration request at a time from it. The
 * constructor takes the account and password from SessionStore's pending values and lays out a
 * title bar, an account row, a password row with a show/hide button, a confirm button and an
 * agreement link, wired to the listeners of this package. On confirm, showLoadingAndRegister opens
 * a RegisterDialog and posts PendingTaskChecker, which calls startRegisterTask.
 * RegisterTaskCallback hands the result to onRegisterResult only while finishIfCurrent still
 * matches that task. currentTask holds at most one live task, and setCurrentTask cancels the one
 * it replaces.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zz.sdk.ProxyActivity;
import com.zz.sdk.SDKManager;
import com.zz.sdk.model.ApiResult;
import com.zz.sdk.model.LoginResult;
import com.zz.sdk.core.SessionStore;
import com.zz.sdk.util.AccountManager;
import com.zz.sdk.util.ColorRes;
import com.zz.sdk.util.DebugLog;
import com.zz.sdk.util.DensityUtil;
import com.zz.sdk.util.DrawableRes;
import com.zz.sdk.util.LocaleUtil;
import com.zz.sdk.view.widget.InputField;

public class RegisterView extends LinearLayout
{

    /**
     * Read by PendingTaskChecker and both password toggle listeners through owner.context.
     */
    final Context context;


    /**
     * Created in the constructor, so it posts to the looper of the thread that built the view.
     * Only showLoadingAndRegister uses it.
     */
    private Handler handler;
    
    /**
     * Passed to every page this view opens (AgreementView, RealNameView2, RegisterView2,
     * RealNameDialog), and used by onLoginSuccess and showLoadingAndRegister for status, getEnv
     * and getActivity.
     */
    DialogCallback session;


    /**
     * Created again on each confirm. PendingTaskChecker starts the task only while it is showing,
     * and both result paths cancel it.
     */
    RegisterDialog loadingDialog;


    /**
     * Set to true by PendingTaskChecker when SessionStore lacks a real name or an ID number.
     * onLoginSuccess then shows RealNameDialog whenever getStatusAuthentication() returns 5.
     */
    boolean needAuthentication;

    
    /**
     * The single task whose result onRegisterResult accepts. It is replaced only through
     * setCurrentTask and cleared by finishIfCurrent or cancelCurrentTask.
     */
    private AsyncTask currentTask;
    
    private AccountManager accountHelper;
    
    /**
     * Starts GONE and becomes visible only while the password field has focus.
     */
    private ImageButton observeButton;

    
    /**
     * One PendingTaskChecker, built in the constructor and reused on every confirm.
     */
    private Runnable pendingTaskChecker;

    
    protected static final int MODE_FILL_HEIGHT = 0;
    protected static final int MODE_FILL = 1;
    protected static final int MODE_WRAP = 2;
    protected static final int MODE_FILL_WIDTH = 3;
    
    /**
     * Maps the MODE_ constants to width and height.
     * MODE_WRAP and any unknown value wrap in both directions.
     */
    protected static LayoutParams createLayoutParams(int mode) {
        switch (mode) {
        case MODE_FILL_HEIGHT:
            // LayoutParams resolves to LinearLayout.LayoutParams, the nested type inherited from
            // the superclass.
            return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        case MODE_FILL:
            return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        case MODE_FILL_WIDTH:
            return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Starts as SessionStore.pendingAccount. ConfirmClickListener2 overwrites it with the raw
     * field text, PendingTaskChecker sends it to the task, and onLoginSuccess saves it.
     */
    String account;

    /**
     * Has the same lifecycle as account, but the copy taken from the field is trimmed.
     */
    String password;
    
    InputField accountInput;
    
    InputField passwordInput;
    /**
     * true at start. setPasswordObscured flips it on every toggle tap, and the toggle listeners
     * pass its current value in.
     */
    boolean passwordHidden;
    
    /**
     * The two icons and two underlines are swapped between selected and default drawables by the
     * focus listeners through setBackgroundByFocus.
     */
    ImageView accountIcon;
    
    ImageView accountLine;
    
    ImageView passwordIcon;
    
    ImageView passwordLine;
    
    public RegisterView(Context context, final DialogCallback session)
    {
        super(context);
        handler = new Handler();

        passwordHidden = true;
        needAuthentication = false;
        pendingTaskChecker = new PendingTaskChecker(this);
        this.context = context;
        SessionStore.getInstance(context).currentPage = 3;
        // These reads must come before buildLayout, which prefills the fields from account and
        // password. They hold what AgreementClickListener or RegisterSubmitListener stored, or the
        // empty strings left by the return listeners and by a successful onRegisterResult.
        account = SessionStore.getInstance(context).pendingAccount;
        password = SessionStore.getInstance(context).pendingPassword;
        accountHelper = AccountManager.getInstance(context);
        this.session = session;
        buildLayout(context);
    }
    
    /**
     * Builds the whole tree in dp through DensityUtil.dipToPx. An outer vertical column holds a
     * 300 x 65 dp title bar and a form column with 15 dp side margins. The form column holds the
     * account block, the password block, the confirm button and the agreement row, in that order.
     */
    private void buildLayout(Context context) {
		LinearLayout linearlayout = new LinearLayout(context);
        linearlayout.setOrientation(LinearLayout.VERTICAL);
        addView(linearlayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        linearlayout.addView(titleBar, new LayoutParams(DensityUtil.dipToPx(context, 300F), DensityUtil.dipToPx(context, 65F)));
        LinearLayout backArea = new LinearLayout(context);
        backArea.setGravity(Gravity.CENTER_VERTICAL);
		// The 40 dp back area and the arrow button inside it both clear the pending input and show
		// RegisterView2, so a tap anywhere in the area works.
		backArea.setOnClickListener(new ReturnBackListener(this, context));
		        titleBar.addView(backArea, new LayoutParams(DensityUtil.dipToPx(context, 40F), LayoutParams.MATCH_PARENT));
        ImageButton imagebutton = new ImageButton(context);
        imagebutton.setBackgroundDrawable(DrawableRes.createSelector(this.context,
                DrawableRes.DL_BTN_RETURN_NORMAL, DrawableRes.DL_BTN_RETURN_PRESSED,
                DrawableRes.DL_BTN_RETURN_FOCUSED));
        imagebutton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imagebutton.setOnClickListener(new ReturnToLoginListener(this, context));
        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(
                DensityUtil.dipToPx(context, 14F), DensityUtil.dipToPx(context, 18F));
        layoutparams.setMargins(DensityUtil.dipToPx(context, 15F), 0, 0, 0);
        backArea.addView(imagebutton, layoutparams);
        TextView textview = new TextView(context);
        textview.setText("\u6ce8\u518c\u8d26\u53f7");
        textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24F);
        textview.setGravity(Gravity.CENTER);
        textview.setTextColor(ColorRes.LOGIN_DIALOG_TITLE_TEXT.getColor());
        // Weight 1 lets the title take the width left between the back area and the submit button.
        titleBar.addView(textview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0F));
        ImageButton submitButton = new ImageButton(context);
        // Hidden from the start, so RegisterSubmitListener runs only if something makes this
        // button visible.
        submitButton.setVisibility(View.GONE);
        submitButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        submitButton.setBackgroundDrawable(DrawableRes.createSelector(this.context,
                DrawableRes.DL_REALNAME_BTN_NORMAL, DrawableRes.DL_REALNAME_BTN_PRESSED));
        submitButton.setOnClickListener(new RegisterSubmitListener(this, context));
        LayoutParams layoutparams1 = new LayoutParams(
                DensityUtil.dipToPx(context, 47F), DensityUtil.dipToPx(context, 20F));
        layoutparams1.rightMargin = DensityUtil.dipToPx(context, 10F);
        titleBar.addView(submitButton, layoutparams1);
        LinearLayout formColumn = new LinearLayout(context);
        formColumn.setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutparams2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutparams2.setMargins(DensityUtil.dipToPx(context, 15F), DensityUtil.dipToPx(context, 6F),
                DensityUtil.dipToPx(context, 15F), DensityUtil.dipToPx(context, 8F));
        formColumn.setLayoutParams(layoutparams2);
        linearlayout.addView(formColumn, layoutparams2);
        LinearLayout accountBlock = new LinearLayout(context);
        accountBlock.setOrientation(LinearLayout.VERTICAL);
        // The 53 dp block holds the 47 dp row and the 1 dp underline, which leaves 5 dp spare.
        formColumn.addView(accountBlock, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(context, 53F)));
        LinearLayout accountRow = new LinearLayout(context);
        accountRow.setGravity(Gravity.CENTER_VERTICAL);
        accountRow.setClickable(true);
        accountBlock.addView(accountRow, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(context, 47F)));
        accountIcon = new ImageView(context);
        int i = DensityUtil.dipToPx(context, 5F);
        LayoutParams layoutparams3 = new LayoutParams(
                DensityUtil.dipToPx(context, 18F), DensityUtil.dipToPx(context, 20F));
        layoutparams3.setMargins(i, 0, i, 0);
        // Starts selected because accountInput requests focus below before its focus listener is
        // attached, so no listener call sets these drawables for that first focus.
        accountIcon.setBackgroundDrawable(DrawableRes.YX_DL_USER_SELECTED.getDrawable(context));
        accountRow.addView(accountIcon, layoutparams3);
        accountInput = new InputField(context);
        accountInput.setHint("\u8bf7\u8f93\u5165\u8d26\u53f7");
        accountInput.setBackgroundDrawable(null);
        accountInput.requestFocus();
        accountInput.setSingleLine();
        // Only a non-empty pending account is filled in. The length filter is attached afterwards,
        // so it limits later edits and leaves this prefilled text as it is.
        if(account != null && !account.equals(""))
            accountInput.setText(account);
        accountInput.setFilters(new InputFilter[] {
            new android.text.InputFilter.LengthFilter(20)
        });
        accountInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
        accountInput.setHintTextColor(0xffa1a1a1);
        accountInput.setPadding(DensityUtil.dipToPx(context, 2.0F), 0, 0, DensityUtil.dipToPx(context, 2.0F));
        accountInput.setOnFocusChangeListener(new AccountFocusListener2(this, context));
        InputStyler.apply(accountInput);
        // Zero width with weight 1 makes the field fill the row after the 18 dp icon and its two 5
        // dp margins.
        android.widget.LinearLayout.LayoutParams layoutparams4 = new android.widget.LinearLayout.LayoutParams(
                0, android.widget.LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
        layoutparams4.setMargins(0, 0, DensityUtil.dipToPx(context, 15F), 0);
        accountRow.addView(accountInput, layoutparams4);
        accountLine = new ImageView(context);
        accountLine.setBackgroundDrawable(DrawableRes.YX_DL_LINE_SELECTED.getDrawable(context));
        LayoutParams layoutparams5 = new LayoutParams(LayoutParams.MATCH_PARENT,
                DensityUtil.dipToPx(context, 1F));
        accountBlock.addView(accountLine, layoutparams5);
        LinearLayout passwordBlock = new LinearLayout(context);
        passwordBlock.setOrientation(LinearLayout.VERTICAL);
        // Same 53 dp block as the account one, but here the 45 dp row, its 5 dp top margin and the
        // 1 dp underline use 51 dp.
        formColumn.addView(passwordBlock, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(context, 53F)));
        LinearLayout passwordRow = new LinearLayout(context);
        passwordRow.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams layoutparams6 = new LayoutParams(LayoutParams.MATCH_PARENT,
                DensityUtil.dipToPx(context, 45F));
        layoutparams6.topMargin = DensityUtil.dipToPx(context, 5F);
        passwordBlock.addView(passwordRow, layoutparams6);
        passwordIcon = new ImageView(context);
        int j = DensityUtil.dipToPx(context, 5F);
        LayoutParams layoutparams7 = new LayoutParams(DensityUtil.dipToPx(context, 18F), DensityUtil.dipToPx(context, 20F));
        layoutparams7.setMargins(j, 0, j, 0);
        // The lock icon and the password underline start in the default state because the account
        // field holds focus first.
        passwordIcon.setBackgroundDrawable(DrawableRes.YX_DL_LOCK_DEFAULT.getDrawable(context));
        passwordRow.addView(passwordIcon, layoutparams7);
        passwordInput = new InputField(context);
        passwordInput.setBackgroundDrawable(null);
        // Plain text. setPasswordObscured switches between this and text with the password
        // variation.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        passwordInput.setHint("\u8bf7\u8f93\u5165\u5bc6\u7801");
        // Prefilled the same way as the account, and likewise before its 20-character filter is
        // set.
        if(password != null && !password.equals(""))
            passwordInput.setText(password);
        passwordInput.setFilters(new InputFilter[] {
            new android.text.InputFilter.LengthFilter(20)
        });
        passwordInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
        passwordInput.setHintTextColor(0xffa1a1a1);
        passwordInput.setPadding(DensityUtil.dipToPx(context, 2.0F), 0, 0, DensityUtil.dipToPx(context, 2.0F));
        passwordInput.setOnFocusChangeListener(new PasswordFocusListener2(this, context));
        passwordInput.markAsPassword();
        InputStyler.apply(passwordInput);
        LayoutParams layoutparams8 = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F);
        layoutparams8.setMargins(0, 0, DensityUtil.dipToPx(context, 15F), 0);
        passwordRow.addView(passwordInput, layoutparams8);
        // The 37 dp area and the 20 x 11 dp button inside it both call setPasswordObscured, so
        // taps on the area around the small icon toggle too.
        LinearLayout observeArea = new LinearLayout(context);
        observeArea.setGravity(Gravity.CENTER);
        observeArea.setOnClickListener(new PasswordVisibilityListener(this));
        passwordRow.addView(observeArea, new LayoutParams(DensityUtil.dipToPx(context, 37F), LayoutParams.MATCH_PARENT));
        observeButton = new ImageButton(context);
        observeButton.setBackgroundColor(Color.TRANSPARENT);
        observeButton.setBackgroundDrawable(DrawableRes.DL_LOGIN_OBSERVE_BTN_NORMAL.getDrawable(context));
        observeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        observeButton.setVisibility(View.GONE);
        observeButton.setOnClickListener(new PasswordToggleListener(this));
        LayoutParams layoutparams9 = new LayoutParams(
                DensityUtil.dipToPx(context, 20F), DensityUtil.dipToPx(context, 11F));
        layoutparams9.setMargins(0, 0, DensityUtil.dipToPx(context, 12F), 0);
        observeArea.addView(observeButton, layoutparams9);
        passwordLine = new ImageView(context);
        passwordLine.setBackgroundDrawable(DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));
        LayoutParams layoutparams10 = new LayoutParams(LayoutParams.MATCH_PARENT,
                DensityUtil.dipToPx(context, 1F));
        passwordBlock.addView(passwordLine, layoutparams10);
        Button button = new Button(context);
        button.setTextColor(Color.WHITE);
        button.setText("\u786e\u8ba4");
        button.setBackgroundDrawable(DrawableRes.createSelector(context, DrawableRes.YX_DL_BTN_DEFAULT,
                DrawableRes.YX_DL_BTN_PRESSED, DrawableRes.YX_DL_BTN_FOCUSED));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F);
        // ConfirmClickListener2 checks both fields and then calls showLoadingAndRegister.
        button.setOnClickListener(new ConfirmClickListener2(this, context));
        LayoutParams layoutparams11 = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(context, 50F));
        layoutparams11.topMargin = DensityUtil.dipToPx(context, 15F);
        formColumn.addView(button, layoutparams11);
        LinearLayout agreementRow = new LinearLayout(context);
        agreementRow.setOrientation(LinearLayout.HORIZONTAL);
        agreementRow.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams layoutparams12 = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(context, 35F));
        layoutparams12.topMargin = DensityUtil.dipToPx(context, 5F);
        formColumn.addView(agreementRow, layoutparams12);
        TextView agreementPrefix = new TextView(context);
        agreementPrefix.setText("\u6ce8\u518c\u5373\u540c\u610f");
        agreementPrefix.setTextColor(0xff7f7f7f);
        agreementPrefix.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        agreementRow.addView(agreementPrefix, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        Button agreementButton = new Button(context);
        
         // Picks one of two label strings depending on LocaleUtil.useGenericAgreement(). Either
         // label opens AgreementView through AgreementClickListener.
         if(LocaleUtil.useGenericAgreement()){
        	 agreementButton.setText("\u672c\u6e38\u620f\u670d\u52a1\u534f\u8bae");
         }else{
        	 agreementButton.setText("\u793a\u4f8b\u516c\u53f8\u670d\u52a1\u534f\u8bae");
         }
        agreementButton.setBackgroundDrawable(DrawableRes.createSelector(this.context, null, null,
                DrawableRes.YX_DL_TEXT_FOCUSED));
        agreementButton.setTextColor(0xff2d90ff);
        agreementButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        agreementButton.setPadding(0, 0, 0, 0);
        agreementButton.setOnClickListener(new AgreementClickListener(this, context));
        agreementRow.addView(agreementButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

    /**
     * Runs after a successful result. It reports the login to SDKManager, closes the loading
     * dialog, saves the credentials through AccountManager, shows a short toast, then either
     * dismisses through SessionStore or shows RealNameDialog.
     */
    private void onLoginSuccess(LoginResult loginresult) {
        SDKManager.loginSuccess();
        // Any exception from cancel, including one from a null loadingDialog, is logged by class
        // name only, so the saving below still runs.
        try
        {
            loadingDialog.cancel();
        }
        catch(Exception exception)
        {
            DebugLog.log(exception.getClass().getName());
        }
        session.status = 0;
        // Saves userId with the account and password that were sent, not with the current field
        // text, which can change while the dialog is up.
        accountHelper.saveLogin(session.getEnv().getParent(ProxyActivity.class.getName()), true, loginresult.userId, account, password);
        Toast.makeText(context, "\u901a\u884c\u8bc1\u6ce8\u518c\u6210\u529f",
                0).show();
        // RealNameDialog is shown when needAuthentication is true and getStatusAuthentication() is
        // 5, whatever realNameStatus is. Otherwise only realNameStatus 1 or 2 shows it, and any
        // other value dismisses. For example, false with realNameStatus 0 dismisses, while true,
        // status 5 and realNameStatus 0 shows the dialog.
        if(!needAuthentication || SDKManager.getInstance(context).getStatusAuthentication() != 5)
        {
            if(loginresult.realNameStatus != 2 && loginresult.realNameStatus != 1)
            {
                SessionStore.dismiss(context);
                return;
            }
            RealNameDialog authenticationdialog = new RealNameDialog(context,session,loginresult.realNameStatus);
            SessionStore.showView(context, authenticationdialog);
        } else 
        {
            RealNameDialog authenticationdialog = new RealNameDialog(context,session,loginresult.realNameStatus);
            SessionStore.showView(context, authenticationdialog);
        }
    }

    // Accessor for listeners of this package, the toggle itself stays private.
    static void showObserveButton(RegisterView owner, boolean visible)
    {
        owner.setObserveButtonVisible(visible);
    }

    /**
     * Each start gets a new RegisterTaskCallback. setCurrentTask cancels any earlier task, so only
     * this task's result can pass finishIfCurrent.
     */
    final void startRegisterTask(String account, String password, String cardName, String cardID)
    {
        RegisterTaskCallback registercallback = new RegisterTaskCallback(this);
        setCurrentTask(RegisterTask2.start(accountHelper, registercallback, this,
                account, password, cardName, cardID));
    }

    /**
     * Does nothing before buildLayout has created observeButton.
     */
    private void setObserveButtonVisible(boolean visible)
    {
        if(observeButton != null)
            if(visible)
                observeButton.setVisibility(View.VISIBLE);
            else
                observeButton.setVisibility(View.GONE);
    }

    /**
     * Both toggle listeners pass the current passwordHidden value, and this method flips that
     * flag, so repeated taps alternate. true masks the text as a password with the disobserve icon,
     * and false switches back to plain text.
     */
    final void setPasswordObscured(boolean hidden, Context context)
    {
        if(hidden)
        {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            observeButton.setBackgroundDrawable(DrawableRes.DL_LOGIN_DISOBSERVE_BTN_NORMAL.getDrawable(context));
            passwordHidden = false;
            // Moves the cursor to index = trimmed length after the input type change, for example
            // 3 for "abc".
            if(!isPasswordEmpty())
                passwordInput.setSelection(getEdtContent().length());
        } else
        {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
            observeButton.setBackgroundDrawable(DrawableRes.DL_LOGIN_OBSERVE_BTN_NORMAL.getDrawable(context));
            passwordHidden = true;
            if(!isPasswordEmpty())
                passwordInput.setSelection(getEdtContent().length());
        }
    }

    private boolean isPasswordEmpty()
    {
        // The text is trimmed first, so a field holding only spaces counts as empty and the cursor
        // move is skipped.
        return TextUtils.isEmpty(getEdtContent());
    }

    /**
     * Called by ConfirmClickListener2 after both checks pass. Each call makes a new RegisterDialog
     * over session.getActivity().
     */
    final void showLoadingAndRegister()
    {
    	loadingDialog = new RegisterDialog(this, session.getActivity());
        loadingDialog.show();
        // A zero delay still queues PendingTaskChecker behind the current message instead of
        // running it inline, so show() has returned by the time it checks isShowing().
        handler.postDelayed(pendingTaskChecker, 0L);
    }



    private String getEdtContent()
    {
        // Shared by isPasswordEmpty and the cursor moves in setPasswordObscured.
        return passwordInput.getText().toString().trim();
    }

    /**
     * cancel(true) may interrupt the running background thread. The reference is dropped even when
     * the task was already cancelled.
     */
    protected void cancelCurrentTask() {
        if (currentTask != null) {
            if (!currentTask.isCancelled()) {
                currentTask.cancel(true);
            }
            currentTask = null;
        }
    }
    
    /**
     * Shared by both focus listeners: selectedDrawable on focus gain and defaultDrawable on focus
     * loss.
     */
    public void setBackgroundByFocus(View view, boolean hasFocus, Context context, Drawable selectedDrawable, Drawable defaultDrawable)
    {
        if(hasFocus)
            view.setBackgroundDrawable(selectedDrawable);
        else
            view.setBackgroundDrawable(defaultDrawable);
    }

    protected void onRegisterResult(ApiResult result) {
        // Success clears the stored real name, ID number and pending input to empty strings, so a
        // later RegisterView starts with empty fields. The result is then cast to LoginResult, and
        // any other type throws ClassCastException here.
        if (result.isSuccess()) {
            SessionStore.getInstance(context).realName = "";
            SessionStore.getInstance(context).idNumber = "";
            SessionStore.getInstance(context).pendingAccount = "";
            SessionStore.getInstance(context).pendingPassword = "";
            onLoginSuccess((LoginResult)result);
        } else {
            // On failure the dialog is closed, with errors only logged, then the server's message
            // or a fixed fallback text is shown as a long toast.
            try {
                loadingDialog.cancel();
            } catch (Exception e) {
                DebugLog.log(e.getClass().getName());
            }
            if (result.hasErrorMessage())
                Toast.makeText(context, result.getErrorMessage(),
                        Toast.LENGTH_LONG).show();
            else
                Toast.makeText(context, "\u8bf7\u786e\u8ba4\u60a8\u7684\u7f51\u7edc\u662f\u5426\u6b63\u5e38\u540e\u518d\u5c1d\u8bd5\uff0c\u5982\u9700\u5e2e\u52a9\u8bf7\u8054\u7cfb\u5ba2\u670d\uff01",
                        Toast.LENGTH_LONG).show();
        }
    }
    
    /**
     * Accepts a result only from the live current task and clears currentTask, so a second
     * callback from the same task is rejected. A cancelled or replaced task compares unequal and
     * its result is dropped.
     */
    protected boolean finishIfCurrent(AsyncTask task) {
        if (isCurrentTask(task)) {
            currentTask = null;
            return true;
        } else {
            return false;
        }
    }
    
    protected boolean isCurrentTask(AsyncTask task) {
        return task == getCurrentTask();
    }
    
    protected AsyncTask getCurrentTask() {
        // A cancelled task counts as no task, which makes finishIfCurrent reject it.
        return currentTask == null || currentTask.isCancelled() ? null : currentTask;
    }
    
    protected void setCurrentTask(AsyncTask task) {
        // Cancelling before storing keeps at most one task live.
        cancelCurrentTask();
        currentTask = task;
    }

}
