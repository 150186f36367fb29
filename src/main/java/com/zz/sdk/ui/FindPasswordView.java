/*
 * Builds the set-new-password screen in code and wires its controls to small listener classes that
 * read this view's package-private fields. The constructor lays out the views, fetches the
 * ApiClient and AccountManager singletons, and last starts an AccountCheckThread, which posts back
 * through workHandler. Confirm hands the typed password to ConfirmClickListener, whose worker task
 * reports back through mainHandler. The eye controls flip passwordVisible through
 * setPasswordVisible, and the two back controls return to the forgot-password dialog.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zz.sdk.core.SessionStore;
import com.zz.sdk.view.widget.InputField;
import com.zz.sdk.util.AccountManager;
import com.zz.sdk.util.ApiClient;
import com.zz.sdk.util.ColorRes;
import com.zz.sdk.util.DensityUtil;
import com.zz.sdk.util.DrawableRes;

public class FindPasswordView extends LinearLayout {

    /**
     * Updated by PasswordChangeSuccess after a successful change, with the new login name and
     * password.
     */
    AccountManager accountStore;
    /**
     * Both handlers are created during construction, so they bind to the looper of the thread that
     * builds the view; building it on a thread without a looper makes construction fail.
     * Background threads post their UI work through them.
     */
    Handler workHandler = new Handler();
    /**
     * Held in a field, like emailText, so code running after buildLayout can reach the contact
     * lines; the texts set there are only starting values.
     */
    TextView phoneText;
    /**
     * Starts true to match the plain-text input type and the "observe" icon set in buildLayout.
     */
    boolean passwordVisible = true;
    /**
     * Assigned after buildLayout. Listeners read it only when they fire, and AccountCheckThread is
     * started after this assignment, so the thread finds it set.
     */
    ApiClient authService;
    Context context;
    /**
     * Only setPasswordVisible swaps its drawable, which keeps the icon in step with
     * passwordVisible.
     */
    private ImageButton eyeButton;
    /**
     * Handed to each dialog this screen's listeners open: the forgot-password view on back, and
     * the login view after a successful change.
     */
    DialogCallback sessionInfo;
    /**
     * Read by ConfirmClickListener at click time; the length filter set in buildLayout keeps it to
     * at most 20 characters.
     */
    EditText passwordInput;
    TextView emailText;
    /**
     * ChangePasswordTask posts its success or failure runnable here.
     */
    Handler mainHandler = new Handler();

    /**
     * The callback is kept as sessionInfo for later dialogs, and the context is kept for the
     * listeners and for drawable lookups.
     */
    public FindPasswordView(Context context, DialogCallback callback) {
        super(context);
        this.context = context;
        buildLayout(context);
        this.authService = ApiClient.getInstance(context);
        this.sessionInfo = callback;
        this.accountStore = AccountManager.getInstance(context);
        SessionStore.getInstance(context).state = 6;
        // Started last, after authService is assigned, because the thread calls
        // authService.fetchAccountInfo as soon as it runs.
        new AccountCheckThread(this).start();
    }

    /**
     * Builds a vertical tree: a title bar, then a content block with the password row, a divider
     * and the confirm button, then a contact row with phone and email. Each size is a fixed value
     * passed through DensityUtil.toPx.
     */
    private void buildLayout(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(VERTICAL);
        addView(root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams titleBarParams = new LinearLayout.LayoutParams(
                DensityUtil.toPx(context, 300.0F), DensityUtil.toPx(context, 60.0F));
        titleBarParams.topMargin = DensityUtil.toPx(context, 5.0F);
        root.addView(titleBar, titleBarParams);

        // The 40-wide back area gives a larger tap target than the 14 by 18 icon inside it; both
        // carry listeners that open the same dialog.
        LinearLayout backArea = new LinearLayout(context);
        backArea.setGravity(Gravity.CENTER_VERTICAL);
        backArea.setOnClickListener(new BackIconListener(this, context));
        titleBar.addView(backArea, new LinearLayout.LayoutParams(
                DensityUtil.toPx(context, 40.0F), LinearLayout.LayoutParams.MATCH_PARENT));

        ImageButton backIcon = new ImageButton(context);
        backIcon.setBackgroundDrawable(DrawableRes.createStateDrawable(this.context,
                DrawableRes.DL_BTN_RETURN_NORMAL,
                DrawableRes.DL_BTN_RETURN_PRESSED,
                DrawableRes.DL_BTN_RETURN_FOCUSED));
        backIcon.setScaleType(ScaleType.CENTER_INSIDE);
        backIcon.setOnClickListener(new BackButtonListener(this, context));
        LinearLayout.LayoutParams backIconParams = new LinearLayout.LayoutParams(
                DensityUtil.toPx(context, 14.0F), DensityUtil.toPx(context, 18.0F));
        backIconParams.setMargins(DensityUtil.toPx(context, 15.0F), 0, 0, 0);
        backArea.addView(backIcon, backIconParams);

        TextView titleText = new TextView(context);
        titleText.setText("找回密码");
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0F);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextColor(ColorRes.LOGIN_DIALOG_TITLE_TEXT.getColor());
        // Weight 1 lets the title take the width left between the back area and the spacer.
        titleBar.addView(titleText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));

        // The spacer is 40 wide, the same as the back area, so the title's share of the bar is
        // centered.
        ImageView titleSpacer = new ImageView(context);
        titleSpacer.setScaleType(ScaleType.CENTER_INSIDE);
        titleBar.addView(titleSpacer, new LinearLayout.LayoutParams(
                DensityUtil.toPx(context, 40.0F), DensityUtil.toPx(context, 18.0F)));

        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(VERTICAL);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentParams.setMargins(DensityUtil.toPx(context, 15.0F),
                DensityUtil.toPx(context, 5.0F),
                DensityUtil.toPx(context, 15.0F),
                DensityUtil.toPx(context, 15.0F));
        contentLayout.setLayoutParams(contentParams);
        root.addView(contentLayout, contentParams);

        LinearLayout formLayout = new LinearLayout(context);
        formLayout.setOrientation(VERTICAL);
        // The form block is 65 tall: the 57 row, its 5 top margin and the 1 divider use 63 of it.
        contentLayout.addView(formLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.toPx(context, 65.0F)));

        LinearLayout passwordRow = new LinearLayout(context);
        passwordRow.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams passwordRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.toPx(context, 57.0F));
        passwordRow.setBackgroundDrawable(null);
        passwordRowParams.topMargin = DensityUtil.toPx(context, 5.0F);
        formLayout.addView(passwordRow, passwordRowParams);

        ImageView lockIcon = new ImageView(context);
        int margin = DensityUtil.toPx(context, 10.0F);
        LinearLayout.LayoutParams lockParams = new LinearLayout.LayoutParams(
                DensityUtil.toPx(context, 18.0F), DensityUtil.toPx(context, 20.0F));
        lockParams.setMargins(margin, 0, margin, 0);
        lockIcon.setBackgroundDrawable(DrawableRes.YX_DL_LOCK_SELECTED.getDrawable(context));
        passwordRow.addView(lockIcon, lockParams);

        this.passwordInput = new InputField(context);
        this.passwordInput.setHint("请输入新密码");
        // Plain text, so the new password is shown at first.
        this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        // Input past 20 characters is dropped by the filter.
        this.passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        this.passwordInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
        this.passwordInput.setHintTextColor(-6184543);
        this.passwordInput.requestFocus();
        this.passwordInput.setBackgroundDrawable(null);
        this.passwordInput.setPadding(DensityUtil.toPx(context, 2.0F), 0, 0, DensityUtil.toPx(context, 2.0F));
        InputStyler.apply(this.passwordInput);
        // Width 0 with weight 1 makes the field take whatever row width is left after the lock
        // icon and the eye area.
        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
        inputParams.rightMargin = DensityUtil.toPx(context, 15.0F);
        passwordRow.addView(this.passwordInput, inputParams);

        // The 37-wide area around the 20 by 11 eye button widens the tap target. Its listener and
        // the button's both call setPasswordVisible with the current flag, so a tap on either
        // toggles the state once.
        LinearLayout observeArea = new LinearLayout(context);
        observeArea.setGravity(Gravity.CENTER);
        observeArea.setOnClickListener(new PasswordToggleRowListener(this));
        passwordRow.addView(observeArea, new LinearLayout.LayoutParams(
                DensityUtil.toPx(context, 37.0F), LinearLayout.LayoutParams.MATCH_PARENT));

        this.eyeButton = new ImageButton(context);
        this.eyeButton.setBackgroundColor(Color.TRANSPARENT);
        this.eyeButton.setBackgroundDrawable(
                DrawableRes.DL_LOGIN_OBSERVE_BTN_NORMAL.getDrawable(context));
        this.eyeButton.setScaleType(ScaleType.CENTER_INSIDE);
        this.eyeButton.setOnClickListener(new PasswordEyeListener(this));
        LinearLayout.LayoutParams observeParams = new LinearLayout.LayoutParams(
                DensityUtil.toPx(context, 20.0F), DensityUtil.toPx(context, 11.0F));
        observeParams.setMargins(0, 0, DensityUtil.toPx(context, 12.0F), 0);
        observeArea.addView(this.eyeButton, observeParams);

        ImageView divider = new ImageView(context);
        divider.setBackgroundDrawable(DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));
        formLayout.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.toPx(context, 1.0F)));

        Button confirmButton = new Button(context);
        confirmButton.setTextColor(Color.WHITE);
        confirmButton.setText("确认");
        confirmButton.setBackgroundDrawable(DrawableRes.createStateDrawable(context,
                DrawableRes.YX_DL_BTN_DEFAULT,
                DrawableRes.YX_DL_BTN_PRESSED,
                DrawableRes.YX_DL_BTN_FOCUSED));
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
        confirmButton.setOnClickListener(new ConfirmClickListener(this, context));
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.toPx(context, 55.0F));
        confirmParams.topMargin = DensityUtil.toPx(context, 30.0F);
        contentLayout.addView(confirmButton, confirmParams);

        // The contact row sits in root below the content block, with the phone pair first and the
        // email pair starting 40 further right.
        LinearLayout phoneRow = new LinearLayout(context);
        phoneRow.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams phoneRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.toPx(context, 40.0F));
        phoneRowParams.setMargins(DensityUtil.toPx(context, 15.0F),
                DensityUtil.toPx(context, 5.0F),
                DensityUtil.toPx(context, 15.0F),
                DensityUtil.toPx(context, 10.0F));
        root.addView(phoneRow, phoneRowParams);

        ImageView phoneIcon = new ImageView(context);
        phoneIcon.setBackgroundDrawable(DrawableRes.DL_TEL_ICON.getDrawable(context));
        phoneIcon.setScaleType(ScaleType.CENTER_INSIDE);
        phoneRow.addView(phoneIcon, new LinearLayout.LayoutParams(
                DensityUtil.toPx(context, 14.0F), DensityUtil.toPx(context, 14.0F)));

        this.phoneText = new TextView(context);
        this.phoneText.setText("4000-000-000");
        this.phoneText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
        this.phoneText.setTextColor(Color.rgb(105, 105, 105));
        LinearLayout.LayoutParams phoneTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        phoneTextParams.leftMargin = DensityUtil.toPx(context, 10.0F);
        phoneRow.addView(this.phoneText, phoneTextParams);

        ImageView emailIcon = new ImageView(context);
        emailIcon.setBackgroundDrawable(DrawableRes.DL_EMAIL_ICON.getDrawable(context));
        emailIcon.setScaleType(ScaleType.CENTER_INSIDE);
        LinearLayout.LayoutParams emailIconParams = new LinearLayout.LayoutParams(
                DensityUtil.toPx(context, 14.0F), DensityUtil.toPx(context, 14.0F));
        emailIconParams.leftMargin = DensityUtil.toPx(context, 40.0F);
        phoneRow.addView(emailIcon, emailIconParams);

        this.emailText = new TextView(context);
        this.emailText.setText("support@help.example");
        this.emailText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
        this.emailText.setTextColor(Color.rgb(105, 105, 105));
        LinearLayout.LayoutParams emailTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        emailTextParams.leftMargin = DensityUtil.toPx(context, 10.0F);
        phoneRow.addView(this.emailText, emailTextParams);
    }

    /**
     * True when the field has no text; TextUtils.isEmpty also counts null as empty.
     */
    private boolean isInputEmpty() {
        return TextUtils.isEmpty(getEdtContent());
    }

    // Toggles the input: a currently visible password gets hidden, a hidden one gets shown
    final void setPasswordVisible(boolean wasVisible, Context context) {
        // The argument is the current state. The password variation masks the characters.
        if (wasVisible) {
            this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            this.eyeButton.setBackgroundDrawable(
                    DrawableRes.DL_LOGIN_DISOBSERVE_BTN_NORMAL.getDrawable(context));
            passwordVisible = false;
            if (!isInputEmpty()) {
                // A change of input type can move the cursor, so it is put back after the last
                // character: for "abc" that is setSelection(3). The empty case is skipped.
                this.passwordInput.setSelection(getEdtContent().length());
            }
        } else {
            // Back to plain text; the flag becomes true so the next tap masks the text again.
            this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
            this.eyeButton.setBackgroundDrawable(
                    DrawableRes.DL_LOGIN_OBSERVE_BTN_NORMAL.getDrawable(context));
            passwordVisible = true;
            if (!isInputEmpty()) {
                this.passwordInput.setSelection(getEdtContent().length());
            }
        }
    }

    /**
     * The field's current text as a String; both the empty check and the cursor position use it.
     */
    private String getEdtContent() {
        return this.passwordInput.getText().toString();
    }
}
