/*
 * Builds the change-password dialog and drives its submission. The constructor lays out a title
 * bar above a form of account, old password and new password rows plus a confirm button. Small
 * listener classes call back into this view's package-visible fields and methods for focus
 * styling, show-password toggles and submission. A confirm tap goes through SubmitClickListener to
 * changePassword, which runs ChangeRunnable on a new thread, and the outcome returns through
 * mainHandler to onChangeResult or a failure toast. A separate slot, currentTask, tracks at most
 * one AsyncTask and cancels the old one when it is replaced.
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
import android.widget.TextView;
import android.widget.Toast;
import com.zz.sdk.core.SessionStore;
import com.zz.sdk.view.widget.InputField;
import com.zz.sdk.util.AccountManager;
import com.zz.sdk.util.ApiClient;
import com.zz.sdk.util.ColorRes;
import com.zz.sdk.util.DensityUtil;
import com.zz.sdk.util.DrawableRes;
import com.zz.sdk.model.ApiResult2;

public class PasswordChangeView extends LinearLayout
{
    /**
     * The context that built the view; onChangeResult and FailureRunnable use it for their toasts.
     */
    Context context;
    InputField accountInput;
    /**
     * Used by ChangeRunnable on its worker thread to send the change request.
     */
    ApiClient apiClient;
    private AccountManager accountManager;
    InputField oldPasswordInput;
    InputField newPasswordInput;
    /**
     * accountName, oldPassword and newPassword are filled by SubmitClickListener on each confirm
     * tap, and onChangeResult reads accountName and newPassword after a successful change.
     */
    String accountName;
    String oldPassword;
    String newPassword;
    /**
     * True while the matching field masks its text; both start true to match the password input
     * type given to the fields in buildLayout.
     */
    boolean oldPasswordHidden;
    boolean newPasswordHidden;
    /**
     * Icons and underlines are package-visible so the focus listeners can swap their drawables
     * through setFocusBackground.
     */
    ImageView accountIcon;
    ImageView accountLine;
    ImageView oldLockIcon;
    ImageView oldLine;
    ImageView newLockIcon;
    ImageView newLine;
    /**
     * Created in buildLayout; the set...PasswordVisible methods use them without a null check, so
     * they need buildLayout to have run, which the constructor ensures.
     */
    private ImageButton oldObserveButton;
    private ImageButton newObserveButton;
    /**
     * Mirror whether each show-password button is visible; only setOldObserveButtonVisible and
     * setNewObserveButtonVisible change them.
     */
    boolean oldObserveVisible;
    boolean newObserveVisible;

    /**
     * The no-argument Handler binds to the looper of the thread running the constructor, so
     * runnables posted from ChangeRunnable's worker thread run there.
     */
    Handler mainHandler;
    /**
     * Holds at most one task: setCurrentTask replaces it and clearTaskIfCurrent or
     * cancelCurrentTask empties it.
     */
    private AsyncTask currentTask;
    /**
     * Passed on to every LoginDialogLayout this screen opens.
     */
    DialogCallback listener;

    public PasswordChangeView(Context context, DialogCallback listener)
    {
        super(context);
        this.oldPasswordHidden = true;
        this.newPasswordHidden = true;
        this.oldObserveVisible = false;
        this.newObserveVisible = false;
        this.mainHandler = new Handler();
        this.context = context;
        this.apiClient = ApiClient.getInstance(context);
        this.accountManager = AccountManager.getInstance(context);
        this.listener = listener;
        SessionStore.getInstance(context).screenType = 4;
        // Must come after the assignments above, because buildLayout reads this.context for the
        // button selectors and for the stored account and password.
        buildLayout(context);
    }

    /**
     * Builds the tree from the top down. This view holds dialogContent, which stacks the 300x55dp
     * title bar over formColumn, and formColumn stacks three 53dp rows and the confirm button.
     * Every size passes through DensityUtil.dip2px, so dimensions are in dp and scale with screen
     * density.
     */
    private void buildLayout(Context context)
    {
        LinearLayout dialogContent = new LinearLayout(context);
        dialogContent.setOrientation(LinearLayout.VERTICAL);
        // WRAP_CONTENT in both directions, so the dialog takes its width from the fixed
        // 300dp title bar.
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        addView(dialogContent, contentParams);
        
        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams titleBarParams = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(context, 300F), DensityUtil.dip2px(context, 55F));
        dialogContent.addView(titleBar, titleBarParams);
        
        // The 40dp clickable container and the 14x18dp arrow inside it carry different listeners.
        // Container taps go to BackClickListener2 and arrow taps go to CloseClickListener, and the
        // two open the login dialog with opposite flags.
        LinearLayout backButtonContainer = new LinearLayout(context);
        backButtonContainer.setGravity(Gravity.CENTER_VERTICAL);
        backButtonContainer.setOnClickListener(new BackClickListener2(this, context));
        LinearLayout.LayoutParams backButtonContainerParams = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(context, 40F), LinearLayout.LayoutParams.MATCH_PARENT);
        titleBar.addView(backButtonContainer, backButtonContainerParams);
        
        ImageButton backButton = new ImageButton(context);
        backButton.setBackgroundDrawable(DrawableRes.createSelector(this.context, 
                DrawableRes.DL_BTN_RETURN_NORMAL,
                DrawableRes.DL_BTN_RETURN_PRESSED,
                DrawableRes.DL_BTN_RETURN_FOCUSED));
        backButton.setScaleType(ScaleType.CENTER_INSIDE);
        backButton.setOnClickListener(new CloseClickListener(this, context));
        LinearLayout.LayoutParams backButtonParams = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(context, 14F), DensityUtil.dip2px(context, 18F));
        // A 15dp left margin puts the arrow between 15dp and 29dp inside its 40dp container.
        backButtonParams.setMargins(DensityUtil.dip2px(context, 15F), 0, 0, 0);
        
        backButtonContainer.addView(backButton, backButtonParams);
        TextView titleText = new TextView(context);
        titleText.setText("修改密码");
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24F);
        titleText.setTextColor(ColorRes.LOGIN_DIALOG_TITLE_TEXT.getColor());

        // Weight 1 gives the title the width left over: 300 - 40 - 40 = 220dp.
        LinearLayout.LayoutParams bigTitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1F);
        bigTitleParams.gravity = Gravity.CENTER;
        titleBar.addView(titleText, bigTitleParams);
        
        // Takes the same 40dp as the back container on the left, so the centered title sits in the
        // middle of the 300dp bar.
        ImageView topRightButton = new ImageView(context);
        topRightButton.setScaleType(ScaleType.CENTER_INSIDE);
        LinearLayout.LayoutParams topRightButtonParams = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(context, 40F), DensityUtil.dip2px(context, 18F));
        titleBar.addView(topRightButton, topRightButtonParams);
        
        LinearLayout formColumn = new LinearLayout(context);
        formColumn.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams formColumnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Insets the form by 15dp on each side and 18dp below, so in the 300dp dialog each row is
        // 270dp wide.
        formColumnParams.setMargins(DensityUtil.dip2px(context, 15F), 0, DensityUtil.dip2px(context, 15F), DensityUtil.dip2px(context, 18F));
        
        formColumn.setLayoutParams(formColumnParams);
        dialogContent.addView(formColumn, formColumnParams);
        
        LinearLayout accountContainer = new LinearLayout(context);
        accountContainer.setOrientation(LinearLayout.VERTICAL);
        // Each row is 53dp tall: a 45dp line holding icon, input and button sits on a 1dp
        // underline, and the remaining 7dp stays empty below.
        LinearLayout.LayoutParams accountContainerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 53F));
        formColumn.addView(accountContainer, accountContainerParams);
        
        LinearLayout accountInnerContainer = new LinearLayout(context);
        accountInnerContainer.setGravity(Gravity.CENTER_VERTICAL);
        accountInnerContainer.setClickable(true);
        LinearLayout.LayoutParams params_form_input = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 45F));
        accountContainer.addView(accountInnerContainer, params_form_input);
        
        // The account icon and its underline start with their selected drawables because this
        // field requests focus just below, while the old password row's icon and underline start
        // with their defaults.
        accountIcon = new ImageView(context);
        int iconMargin = DensityUtil.dip2px(context, 10F);
        LinearLayout.LayoutParams accountIconParams = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(context, 18F), DensityUtil.dip2px(context, 20F));
        accountIconParams.setMargins(iconMargin, 0, iconMargin, 0);
        accountIcon.setBackgroundDrawable((DrawableRes.YX_DL_USER_SELECTED.getDrawable(context)));
        accountInnerContainer.addView(accountIcon, accountIconParams);
        
        accountInput = new InputField(context);
        accountInput.setHint("请输入帐号");
        accountInput.requestFocus();
        accountInput.setBackgroundDrawable(null);
        accountInput.setSingleLine();
        // Prefilled only when the stored account is non-null and at least 6 characters long; a
        // 5-character value leaves the field empty, with its hint shown.
        String currentAccountName = SessionStore.getInstance(this.context).account;
        if (currentAccountName != null && currentAccountName.length()>=6)
            accountInput.setText(currentAccountName);

        // Limits entry to 20 characters; the two password fields use the same limit.
        accountInput.setFilters(new InputFilter[]
        { new android.text.InputFilter.LengthFilter(20) });

        accountInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
        accountInput.setHintTextColor(-6184543);
        accountInput.setPadding(DensityUtil.dip2px(context, 2F), 0, 0, DensityUtil.dip2px(context, 2F));
        accountInput.setOnFocusChangeListener(new AccountFocusListener3(this, context));
        InputStyler.applyStyle(accountInput);
        // Width 0 with weight 1 gives the input whatever the row leaves: 270 minus 38 (an 18dp
        // icon plus two 10dp margins) minus the 15dp right margin gives 217dp.
        LinearLayout.LayoutParams accountInputParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
        accountInputParams.rightMargin = DensityUtil.dip2px(context, 15F);
        accountInnerContainer.addView(accountInput, accountInputParams);
        
        accountLine = new ImageView(context);
        accountLine.setBackgroundDrawable((DrawableRes.YX_DL_LINE_SELECTED.getDrawable(context)));
        LinearLayout.LayoutParams params_account_line = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 1F));
        accountContainer.addView(accountLine, params_account_line);
        
        // The old password row repeats the account row's 53dp, 45dp and 1dp structure, and adds a
        // 37dp button container at its right end.
        LinearLayout oldPasswordInner = new LinearLayout(context);
        oldPasswordInner.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams oldPasswordInnerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 53F));
        formColumn.addView(oldPasswordInner, oldPasswordInnerParams);
        
        LinearLayout oldPasswordInner_1 = new LinearLayout(context);
        oldPasswordInner_1.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams oldPasswordInnerParams_1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 45F));
        oldPasswordInnerParams_1.topMargin = DensityUtil.dip2px(context, 0F);
        oldPasswordInner.addView(oldPasswordInner_1, oldPasswordInnerParams_1);
        
        oldLockIcon = new ImageView(context);
        int lockIconMargin = DensityUtil.dip2px(context, 10F);
        LinearLayout.LayoutParams oldLockIconParams = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(context, 18F), DensityUtil.dip2px(context, 20F));
        oldLockIconParams.setMargins(lockIconMargin, 0, lockIconMargin, 0);
        oldLockIcon.setBackgroundDrawable((DrawableRes.YX_DL_LOCK_DEFAULT.getDrawable(context)));
        oldPasswordInner_1.addView(oldLockIcon, oldLockIconParams);
        
        oldPasswordInput = new InputField(context);
        oldPasswordInput.setHint("请输入旧密码");
        oldPasswordInput.setBackgroundDrawable(null);
        oldPasswordInput.setSingleLine();
        // The password variation is the starting input type, as oldPasswordHidden starts true.
        // setOldPasswordVisible switches between this and plain TYPE_CLASS_TEXT.
        oldPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        oldPasswordInput.setFilters(new InputFilter[]
        { new android.text.InputFilter.LengthFilter(20) });
        oldPasswordInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
        // Uses the same rule as the account field: the stored password is prefilled only when it
        // is non-null and at least 6 characters long.
        String currentPasswordName = SessionStore.getInstance(this.context).password;
        if (currentPasswordName != null && currentPasswordName.length()>=6)
            oldPasswordInput.setText(currentPasswordName);
        oldPasswordInput.setupInput();
        oldPasswordInput.setHintTextColor(-6184543);
        oldPasswordInput.setPadding(DensityUtil.dip2px(context, 2F), 0, 0, DensityUtil.dip2px(context, 2F));
        oldPasswordInput.setOnFocusChangeListener(new PasswordFocusListener3(this, context));
        InputStyler.applyStyle(oldPasswordInput);
        // In this row the weight-1 input gets 270 minus 38, 15 and 37 (the button container after
        // it), which is 180dp.
        LinearLayout.LayoutParams oldPasswordInputParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
        oldPasswordInputParams.rightMargin = DensityUtil.dip2px(context, 15F);
        oldPasswordInner_1.addView(oldPasswordInput, oldPasswordInputParams);

        LinearLayout oldPasswordButtonContainer = new LinearLayout(context);
        oldPasswordButtonContainer.setGravity(Gravity.CENTER);
        // The container and the button inside it each get an OldObserveToggleClickListener, so a
        // tap anywhere in the 37dp strip reaches the same kind of handler as a tap on the 20x11dp
        // button.
        oldPasswordButtonContainer.setOnClickListener(new OldObserveToggleClickListener(this));
        LinearLayout.LayoutParams oldPasswordButtonContainerParams = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(context, 37F), LinearLayout.LayoutParams.MATCH_PARENT);
        oldPasswordInner_1.addView(oldPasswordButtonContainer, oldPasswordButtonContainerParams);
        
        oldObserveButton = new ImageButton(context);
        oldObserveButton.setBackgroundColor(Color.TRANSPARENT);
        oldObserveButton.setBackgroundDrawable((DrawableRes.DL_LOGIN_DISOBSERVE_BTN_NORMAL.getDrawable(context)));
        oldObserveButton.setScaleType(ScaleType.CENTER_INSIDE);
        // The button is shown only while the old password field has focus; see
        // PasswordFocusListener3.
        oldObserveButton.setVisibility(View.GONE);
        oldObserveButton.setOnClickListener(new OldObserveToggleClickListener(this));
        LinearLayout.LayoutParams oldObserveButtonParams = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(context, 20F), DensityUtil.dip2px(context, 11F));
        oldObserveButtonParams.setMargins(0, 0, DensityUtil.dip2px(context, 12F), 0);
        
        oldPasswordButtonContainer.addView(oldObserveButton, oldObserveButtonParams);
        
        oldLine = new ImageView(context);
        oldLine.setBackgroundDrawable((DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context)));
        LinearLayout.LayoutParams oldLineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 1F));
        oldPasswordInner.addView(oldLine, oldLineParams);
        
        // The new password row mirrors the old one, using NewPasswordFocusListener and
        // NewObserveToggleClickListener in place of the old row's listeners.
        LinearLayout newPasswordInner = new LinearLayout(context);
        newPasswordInner.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams newPasswordInnerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 53F));
        formColumn.addView(newPasswordInner, newPasswordInnerParams);
        
        LinearLayout newPasswordInner_1 = new LinearLayout(context);
        newPasswordInner_1.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams newPasswordInnerParams_1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(
                context, 45F));
        newPasswordInnerParams_1.topMargin = DensityUtil.dip2px(context, 0F);
        newPasswordInner.addView(newPasswordInner_1, newPasswordInnerParams_1);
        
        newLockIcon = new ImageView(context);
        int newLockIconMargin = DensityUtil.dip2px(context, 10F);
        LinearLayout.LayoutParams newLockIconParams = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(context, 18F), DensityUtil.dip2px(context, 20F));
        newLockIconParams.setMargins(newLockIconMargin, 0, newLockIconMargin, 0);
        newLockIcon.setBackgroundDrawable((DrawableRes.DL_LOCK_ICON.getDrawable(context)));
        newPasswordInner_1.addView(newLockIcon, newLockIconParams);
        
        newPasswordInput = new InputField(context);
        newPasswordInput.setHint("请输入新密码");
        newPasswordInput.setBackgroundDrawable(null);
        newPasswordInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
        newPasswordInput.setSingleLine();
        newPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        newPasswordInput.setFilters(new InputFilter[]
        { new android.text.InputFilter.LengthFilter(20) });
        newPasswordInput.setHintTextColor(-6184543);
        newPasswordInput.setPadding(DensityUtil.dip2px(context, 2F), 0, 0, DensityUtil.dip2px(context, 2F));
        newPasswordInput.setOnFocusChangeListener(new NewPasswordFocusListener(this, context));
        InputStyler.applyStyle(newPasswordInput);
        LinearLayout.LayoutParams newPasswordInputParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
        newPasswordInputParams.rightMargin = DensityUtil.dip2px(context, 15F);
        newPasswordInner_1.addView(newPasswordInput, newPasswordInputParams);
        
        LinearLayout newPasswordButtonContainer = new LinearLayout(context);
        newPasswordButtonContainer.setGravity(Gravity.CENTER);
        newPasswordButtonContainer.setOnClickListener(new NewObserveToggleClickListener(this));
        LinearLayout.LayoutParams newPasswordButtonParams = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(context, 37F), LinearLayout.LayoutParams.MATCH_PARENT);
        newPasswordInner_1.addView(newPasswordButtonContainer, newPasswordButtonParams);
        
        newObserveButton = new ImageButton(context);
        newObserveButton.setBackgroundColor(Color.TRANSPARENT);
        newObserveButton.setBackgroundDrawable((DrawableRes.DL_LOGIN_DISOBSERVE_BTN_NORMAL.getDrawable(context)));
        newObserveButton.setScaleType(ScaleType.CENTER_INSIDE);
        newObserveButton.setVisibility(View.GONE);
        newObserveButton.setOnClickListener(new NewObserveToggleClickListener(this));
        LinearLayout.LayoutParams newObserveButtonParams = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(context, 20F), DensityUtil.dip2px(context, 11F));
        newObserveButtonParams.setMargins(0, 0, DensityUtil.dip2px(context, 12F), 0);
        newPasswordButtonContainer.addView(newObserveButton, newObserveButtonParams);
        
        newLine = new ImageView(context);
        newLine.setBackgroundDrawable((DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context)));
        LinearLayout.LayoutParams newLineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(
                context, 1F));
        newPasswordInner.addView(newLine, newLineParams);
        
        // Spans the form width at 45dp tall, 13dp below the last row; its SubmitClickListener
        // validates the three fields before calling changePassword.
        Button confirmButton = new Button(context);
        confirmButton.setTextColor(Color.WHITE);
        confirmButton.setText("确认");
        confirmButton.setBackgroundDrawable(DrawableRes.createSelector(this.context, 
                DrawableRes.YX_DL_BTN_DEFAULT,
                DrawableRes.YX_DL_BTN_PRESSED,
                DrawableRes.YX_DL_BTN_FOCUSED));
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F);
        confirmButton.setOnClickListener(new SubmitClickListener(this, context));
        LinearLayout.LayoutParams confirmButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 45F));
        confirmButtonParams.topMargin = DensityUtil.dip2px(context, 13F);
        formColumn.addView(confirmButton, confirmButtonParams);
    }

    /**
     * Shows or hides the old row's show-password button and records the state in
     * oldObserveVisible. Before buildLayout creates the button the call does nothing, and the flag
     * is left unchanged too.
     */
    void setOldObserveButtonVisible(boolean visible)
    {
        if (oldObserveButton != null)
        {
            if (visible){
                oldObserveVisible = true;
                oldObserveButton.setVisibility(View.VISIBLE);
            }
            else{
                oldObserveVisible = false;
                oldObserveButton.setVisibility(View.GONE);
            }
        }
    }

    private void submitChange(String username, String oldPassword, String newPassword)
    {
        ChangeTaskCallback callback = new ChangeTaskCallback(this);
        AsyncTask task = PasswordTaskFactory.create(accountManager, callback, this, username, oldPassword, newPassword);

        setCurrentTask(task);
    }

    /**
     * Switches the old password field between masked and plain text, swaps the eye drawable and
     * sets oldPasswordHidden to match. The cursor then goes to the end of the trimmed text, and
     * this is skipped when the trimmed text is empty. With "abc  " the cursor goes to 3, before
     * the trailing spaces.
     */
    final void setOldPasswordVisible(boolean visible, Context context)
    {
        if (visible)
        {
            // Plain TYPE_CLASS_TEXT drops the password variation, so the characters show.
            oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT);
            oldObserveButton.setBackgroundDrawable(DrawableRes.DL_LOGIN_OBSERVE_BTN_NORMAL.getDrawable(context));
            oldPasswordHidden = false;
            if(!isInputEmpty(oldPasswordInput))
                oldPasswordInput.setSelection(getInputText(oldPasswordInput).length());
        } else
        {
            oldPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            oldObserveButton.setBackgroundDrawable(DrawableRes.DL_LOGIN_DISOBSERVE_BTN_NORMAL.getDrawable(context));
            oldPasswordHidden = true;
            if(!isInputEmpty(oldPasswordInput))
                oldPasswordInput.setSelection(getInputText(oldPasswordInput).length());
        }
    }

    /**
     * A field that holds only whitespace counts as empty, because the text is trimmed first.
     */
    private boolean isInputEmpty(InputField inputField) {
        return TextUtils.isEmpty(getInputText(inputField));
    }

    /**
     * Trimmed text, used both for the emptiness check and for the cursor position.
     */
    private String getInputText(InputField inputField) {
        return inputField.getText().toString().trim();
    }

    /**
     * Works the same way as setOldObserveButtonVisible, for the new row's button and
     * newObserveVisible.
     */
    void setNewObserveButtonVisible(boolean visible)
    {
        if (newObserveButton != null)
        {
            if (visible)
            {
                newObserveVisible = true;
                newObserveButton.setVisibility(View.VISIBLE);
            } else
            {
                newObserveVisible = false;
                newObserveButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts a new thread on every call and returns at once. ChangeRunnable makes the request
     * there and only posts back through mainHandler, so no view is touched from the worker thread.
     */
    final void changePassword(String account, String oldPass, String newPass)
    {
        (new Thread(new ChangeRunnable(this, account, oldPass, newPass))).start();
    }

    /**
     * Mirrors setOldPasswordVisible for the new password field, its eye button and
     * newPasswordHidden, with the same rule of putting the cursor at the end of the trimmed text.
     */
    final void setNewPasswordVisible(boolean visible, Context context)
    {
        if (visible)
        {
            newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT);
            newObserveButton.setBackgroundDrawable(DrawableRes.DL_LOGIN_OBSERVE_BTN_NORMAL.getDrawable(context));
            newPasswordHidden = false;
            if(!isInputEmpty(newPasswordInput))
                newPasswordInput.setSelection(getInputText(newPasswordInput).length());
        } else
        {
            newPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            newObserveButton.setBackgroundDrawable(DrawableRes.DL_LOGIN_DISOBSERVE_BTN_NORMAL.getDrawable(context));
            newPasswordHidden = true;
            if(!isInputEmpty(newPasswordInput))
                newPasswordInput.setSelection(getInputText(newPasswordInput).length());
        }
    }

    /**
     * Cancels the held task, allowing interruption, unless it is already cancelled, and empties
     * the slot either way; with no task held it does nothing.
     */
    protected void cancelCurrentTask()
    {
        if (currentTask != null)
        {
            if (!currentTask.isCancelled())
                currentTask.cancel(true);
            currentTask = null;
        }
    }

    /**
     * hasFocus true applies selectedDrawable, and false applies defaultDrawable. The context
     * argument is not read.
     */
    public void setFocusBackground(View v, boolean hasFocus, Context context, Drawable selectedDrawable,
            Drawable defaultDrawable)
    {
        if (hasFocus)
            v.setBackgroundDrawable(selectedDrawable);
        else
            v.setBackgroundDrawable(defaultDrawable);
    }

    /**
     * Handles a finished change on the handler's thread. On success it saves the account under
     * result.userId, copies the name and new password into currentAccount and returns to the login
     * dialog. Otherwise it uses a toast to tell a credential error apart from any other failure.
     */
    protected void onChangeResult(ApiResult2 result)
    {
        if (result.isSuccess())
        {
            Toast.makeText(context, "密码修改成功，请重新登录", Toast.LENGTH_LONG).show();
            // The fields hold exactly the values SubmitClickListener sent, whatever the inputs
            // show now.
            accountManager.saveAccount(result.userId, accountName, newPassword);
            accountManager.currentAccount.loginName = accountName;
            accountManager.currentAccount.password = newPassword;
            LoginDialogLayout view = new LoginDialogLayout(context, false, listener);
            SessionStore.showView(this.context, view);
        } else if (result.isCredentialError())
            Toast.makeText(context, "账号或旧密码输入有误，请重新输入", Toast.LENGTH_LONG).show();
        else
            Toast.makeText(context, "请确认您的网络是否正常后再尝试，如需帮助请联系客服！", Toast.LENGTH_LONG).show();
    }

    /**
     * Empties the slot only when task is the live held task, and reports whether it did.
     * getCurrentTask hides cancelled tasks, so passing a task that was already cancelled returns
     * false and leaves it in the field; passing null while the slot is empty or holds a cancelled
     * task returns true and clears it.
     */
    protected boolean clearTaskIfCurrent(AsyncTask task)
    {
        if (isCurrentTask(task))
        {
            currentTask = null;
            return true;
        } else
        {
            return false;
        }
    }

    protected boolean isCurrentTask(AsyncTask task)
    {
        return task == getCurrentTask();
    }

    /**
     * Returns null both when the slot is empty and when it holds a cancelled task.
     */
    protected AsyncTask getCurrentTask()
    {
        return currentTask != null && !currentTask.isCancelled() ? currentTask : null;
    }

    /**
     * Cancels and drops any task still held before storing the new one, so only one task is ever
     * tracked; passing null just clears the slot after that cancel.
     */
    protected void setCurrentTask(AsyncTask task)
    {
        cancelCurrentTask();
        currentTask = task;
    }

}
