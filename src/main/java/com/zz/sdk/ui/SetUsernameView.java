/*
 * Builds in code a form for choosing a login username and password: a title row with a back
 * button, a hint row, a username field, a password field with a show-password button, and a submit
 * button. Click and focus listeners in the same package receive this view, which offers them
 * package-private fields and helpers such as setFocusBackground, notifyObserveShown and
 * togglePasswordVisibility. The constructor loads the account name, builds the layout, then sets
 * SessionStore's state to 14. passwordHidden and passwordShown keep the toggle state and the show
 * button's visibility between listener calls.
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

public class SetUsernameView extends LinearLayout {
    String usernameText;
    String passwordText;

    DialogCallback callback;
    AccountManager accountManager;
    ApiClient settingsStore;

    /**
     * accountManager and accountName are set before buildLayout runs, and the store state is
     * written last, once the whole widget tree exists.
     */
    public SetUsernameView(Context context, DialogCallback keyCallback) {
        super(context);
        this.callback = keyCallback;
        accountManager = AccountManager.getInstance(context);
        accountName = accountManager.getAccountName();
        settingsStore = ApiClient.getInstance(context);
        buildLayout(context);

        SessionStore store = SessionStore.getInstance(context);
        store.state = 14;
    }

    /**
     * Sets enabled, autoFocus and inputType only after the other constructor has already built the
     * layout. buildLayout reads none of them, so they matter only to code that reads the fields
     * later.
     */
    public SetUsernameView(Context context, DialogCallback keyCallback, boolean enabled, boolean autoFocus,
            int inputType) {
        this(context, keyCallback);
        this.enabled = enabled;
        this.autoFocus = autoFocus;
        this.inputType = inputType;
    }

    /**
     * Field initializers run after super(context) and before the constructor body, so these
     * defaults exist when buildLayout runs even though they are declared below the constructors.
     * passwordHidden starts true, and each togglePasswordVisibility call sets it to the inverse of
     * its argument.
     */
    boolean passwordHidden = true;
    boolean autoFocus = false;
    int inputType = InputType.TYPE_CLASS_TEXT;
    boolean enabled = false;
    /**
     * new Handler() binds to the Looper of the constructing thread, so the view has to be created
     * on a thread that has one, normally the main thread.
     */
    Handler uiHandler = new Handler();
    /**
     * Kept in step with the show-password button's visibility by setShowPasswordButtonVisible. It
     * starts false to match the button starting GONE.
     */
    boolean passwordShown = false;
    EditText usernameInput;
    EditText passwordInput;
    ImageView usernameIcon;
    ImageView passwordIcon;
    ImageView usernameLine;
    ImageView passwordLine;
    /**
     * Filled from AccountManager in the constructor; it is public, so code outside the package can
     * read it.
     */
    public String accountName;
    private ImageButton showPasswordButton;

    /**
     * Builds the whole tree once, top to bottom. Only the widgets that helpers and listeners touch
     * later (inputs, icons, lines and the show button) are kept in fields.
     */
    private void buildLayout(Context context) {

        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        this.addView(rootLayout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        rootLayout.addView(titleRow, new LinearLayout.LayoutParams(
                DensityUtil.dpToPx(context, 300f), DensityUtil.dpToPx(context, 65f)));

        LinearLayout backButtonContainer = new LinearLayout(context);
        backButtonContainer.setGravity(Gravity.CENTER_VERTICAL);
        // The 30dp strip and the button inside it have a DialogOpenListener each: a tap on the
        // button goes only to the button's.
        backButtonContainer.setOnClickListener(new DialogOpenListener(this, context));
        // The strip spans the full 65dp height of the title row, so taps above or below the
        // 18dp-high button still reach the strip's DialogOpenListener.
        titleRow.addView(backButtonContainer, new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 30f),
                LinearLayout.LayoutParams.MATCH_PARENT));

        ImageButton backButton = new ImageButton(context);
        backButton.setBackgroundDrawable(DrawableRes.createSelector(context,
                DrawableRes.DL_BTN_RETURN_NORMAL, DrawableRes.DL_BTN_RETURN_PRESSED,
                DrawableRes.DL_BTN_RETURN_FOCUSED));
        backButton.setScaleType(ScaleType.CENTER_INSIDE);
        backButton.setOnClickListener(new DialogOpenListener(this, context));
        LinearLayout.LayoutParams backButtonParams = new LinearLayout.LayoutParams(
                DensityUtil.dpToPx(context, 14f), DensityUtil.dpToPx(context, 18f));
        int backMargin = DensityUtil.dpToPx(context, 15f);
        // There is only a left margin of 15dp, so the 14dp-wide button fits inside the 30dp strip
        // with 1dp to spare.
        backButtonParams.setMargins(backMargin, 0, 0, 0);
        backButtonContainer.addView(backButton, backButtonParams);

        TextView titleView = new TextView(context);
        titleView.setText("设置登录用户名");
        // Text sizes are in sp, so they follow the user's font scale.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(ColorRes.LOGIN_DIALOG_TITLE_TEXT.getColor());
        titleRow.addView(titleView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, 1f));

        // No image is set, so this 40x18dp view only reserves room at the right end of the title
        // row.
        ImageView titleSpacer = new ImageView(context);
        titleSpacer.setScaleType(ScaleType.CENTER_INSIDE);
        titleRow.addView(titleSpacer, new LinearLayout.LayoutParams(
                DensityUtil.dpToPx(context, 40f), DensityUtil.dpToPx(context, 18f)));

        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int contentMargin = DensityUtil.dpToPx(context, 15f);
        int contentMarginBottom = DensityUtil.dpToPx(context, 24.5f);
        // Margins are 15dp at each side and 24.5dp below; the top edge sits directly under the
        // title row.
        contentParams.setMargins(contentMargin, 0, contentMargin, contentMarginBottom);
        rootLayout.addView(contentLayout, contentParams);
        LinearLayout hintRow = new LinearLayout(context);
        hintRow.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams hintRowParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 19f));
        hintRow.setLayoutParams(hintRowParams);
        contentLayout.addView(hintRow, hintRowParams);

        ImageView hintIcon = new ImageView(context);
        hintIcon.setBackgroundDrawable(DrawableRes.DL_INFO_ICON.load(context));
        hintIcon.setScaleType(ScaleType.CENTER_INSIDE);
        hintRow.addView(hintIcon, new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 12f),
                DensityUtil.dpToPx(context, 12f)));

        TextView hintText = new TextView(context);
        hintText.setText("用户名可直接用来登录您的账号");
        hintText.setTextColor(-8947849);
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        LinearLayout.LayoutParams hintTextParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        hintTextParams.setMargins(DensityUtil.dpToPx(context, 10f), 0, 0, 0);
        hintRow.addView(hintText, hintTextParams);

        LinearLayout usernameContainer = new LinearLayout(context);
        usernameContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams usernameContainerParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 53f));
        // The 5dp top margin spaces the username block from the 19dp hint row.
        usernameContainerParams.topMargin = DensityUtil.dpToPx(context, 5f);
        contentLayout.addView(usernameContainer, usernameContainerParams);
        LinearLayout usernameRow = new LinearLayout(context);
        usernameRow.setGravity(Gravity.CENTER_VERTICAL);
        // A clickable view with no listener still consumes the touch, so taps in the gaps around
        // the icon and field stop at this row.
        usernameRow.setClickable(true);
        usernameContainer.addView(usernameRow, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 47f)));
        usernameIcon = new ImageView(context);
        // The username row starts with the selected icon and line, and the password row with the
        // default ones, matching the focus requested on the username field below.
        usernameIcon.setBackgroundDrawable(DrawableRes.YX_DL_USER_SELECTED.load(context));
        int iconMargin = DensityUtil.dpToPx(context, 10f);
        LinearLayout.LayoutParams usernameIconParams = new LinearLayout.LayoutParams(
                DensityUtil.dpToPx(context, 18f), DensityUtil.dpToPx(context, 20f));
        usernameIconParams.setMargins(iconMargin, 0, iconMargin, 0);
        usernameRow.addView(usernameIcon, usernameIconParams);
        usernameInput = new InputField(context);
        usernameInput.setHint("请输入用户名");
        usernameInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        usernameInput.setHintTextColor(-6184543);
        usernameInput.setPadding(DensityUtil.dpToPx(context, 2f), 0, 0, 0);
        // Dropping the background removes EditText's default look, so the 1dp line image under the
        // row serves as the visible underline.
        usernameInput.setBackgroundDrawable(null);
        usernameInput.setSingleLine();
        usernameInput.setInputType(InputType.TYPE_CLASS_TEXT);
        // Focus is requested before AccountFocusListener is attached, so a focus change caused
        // right away by this call does not reach it.
        usernameInput.requestFocus();
        usernameInput.setOnFocusChangeListener(new AccountFocusListener(this, context));
        InputStyler.apply(usernameInput);
        LinearLayout.LayoutParams usernameInputParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 47f));
        // With a MATCH_PARENT width, the field takes the rest of the row after the icon, minus 5dp
        // on the left and 15dp on the right.
        usernameInputParams.setMargins(DensityUtil.dpToPx(context, 5f), 0,
                DensityUtil.dpToPx(context, 15f), 0);
        usernameRow.addView(usernameInput, usernameInputParams);
        usernameLine = new ImageView(context);
        usernameLine.setBackgroundDrawable(DrawableRes.YX_DL_LINE_SELECTED.load(context));
        LinearLayout.LayoutParams usernameLineParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 1f));
        usernameContainer.addView(usernameLine, usernameLineParams);
        LinearLayout passwordContainer = new LinearLayout(context);
        passwordContainer.setOrientation(LinearLayout.VERTICAL);
        contentLayout.addView(passwordContainer, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 53f)));
        LinearLayout passwordRow = new LinearLayout(context);
        passwordRow.setGravity(Gravity.CENTER_VERTICAL);
        passwordRow.setClickable(true);
        passwordContainer.addView(passwordRow, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 47f)));

        passwordIcon = new ImageView(context);
        passwordIcon.setBackgroundDrawable(DrawableRes.YX_DL_LOCK_DEFAULT.load(context));
        int passwordIconMargin = DensityUtil.dpToPx(context, 10f);
        LinearLayout.LayoutParams passwordIconParams = new LinearLayout.LayoutParams(
                DensityUtil.dpToPx(context, 18f), DensityUtil.dpToPx(context, 20f));
        passwordIconParams.setMargins(passwordIconMargin, 0, passwordIconMargin, 0);
        passwordRow.addView(passwordIcon, passwordIconParams);

        passwordInput = new InputField(context);
        passwordInput.setHint("设置新登录密码");
        passwordInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        passwordInput.setHintTextColor(-6184543);
        passwordInput.setPadding(DensityUtil.dpToPx(context, 2f), 0, 0, 0);
        passwordInput.setBackgroundDrawable(null);
        // Keeps the password at 20 characters at most, typed or pasted; the username field has no
        // such cap.
        passwordInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
        passwordInput.setSingleLine();
        // Starts as plain text; togglePasswordVisibility later switches between this and the
        // password variation.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        passwordInput.setOnFocusChangeListener(new LockFocusListener(this, context));
        // A width of 0 with weight 1 gives the field whatever the row has left after the icon and
        // the 37dp show-password area, so that area is never pushed out.
        LinearLayout.LayoutParams passwordInputParams = new LinearLayout.LayoutParams(0,
                LayoutParams.MATCH_PARENT, 1f);
        passwordInputParams.setMargins(DensityUtil.dpToPx(context, 5f), 0,
                DensityUtil.dpToPx(context, 15f), 0);
        passwordRow.addView(passwordInput, passwordInputParams);
        LinearLayout observeContainer = new LinearLayout(context);
        observeContainer.setGravity(Gravity.CENTER);
        // As with the back button, this 37dp area and the button inside it have a listener each.
        observeContainer.setOnClickListener(new ConditionalClickListener(this, context));
        passwordRow.addView(observeContainer, new LinearLayout.LayoutParams(
                DensityUtil.dpToPx(context, 37f), LayoutParams.MATCH_PARENT));
        showPasswordButton = new ImageButton(context);
        showPasswordButton.setBackgroundColor(Color.TRANSPARENT);
        // Starts with the observe image; togglePasswordVisibility swaps it with the disobserve
        // image.
        showPasswordButton.setBackgroundDrawable(DrawableRes.DL_LOGIN_OBSERVE_BTN_NORMAL
                .load(context));
        // Hidden until setShowPasswordButtonVisible(true); while it is GONE, taps in the area
        // reach only the area's ConditionalClickListener.
        showPasswordButton.setVisibility(View.GONE);
        showPasswordButton.setScaleType(ScaleType.CENTER_INSIDE);
        showPasswordButton.setOnClickListener(new ConditionalClickListener(this, context));
        LinearLayout.LayoutParams showButtonParams = new LinearLayout.LayoutParams(
                DensityUtil.dpToPx(context, 20f), DensityUtil.dpToPx(context, 11f));
        showButtonParams.setMargins(0, 0, DensityUtil.dpToPx(context, 12f), 0);
        observeContainer.addView(showPasswordButton, showButtonParams);
        passwordLine = new ImageView(context);
        passwordLine.setBackgroundDrawable(DrawableRes.YX_DL_LINE_DEFAULT.load(context));
        LinearLayout.LayoutParams passwordLineParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 1f));
        passwordContainer.addView(passwordLine, passwordLineParams);
        Button submitButton = new Button(context);
        submitButton.setTextColor(Color.WHITE);
        submitButton.setText("完成并进入游戏");
        submitButton.setBackgroundDrawable(DrawableRes.createSelector(context,
                DrawableRes.YX_DL_BTN_DEFAULT, DrawableRes.YX_DL_BTN_PRESSED,
                DrawableRes.YX_DL_BTN_FOCUSED));
        submitButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        // The button is not kept in a field, so submit handling lives wholly in
        // SubmitClickListener2.
        submitButton.setOnClickListener(new SubmitClickListener2(this, context));
        LinearLayout.LayoutParams submitParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 53f));
        submitParams.topMargin = DensityUtil.dpToPx(context, 17f);
        contentLayout.addView(submitButton, submitParams);
    }

    /** 根据有无焦点改变图片 */
    final void setFocusBackground(View view, boolean hasFocus, Context context,
                                  Drawable focusedDrawable, Drawable unfocusedDrawable) {
        // The choice depends on hasFocus alone: focused gets the first drawable and unfocused the
        // second, replacing whatever background the view had.
        if (hasFocus) {
            view.setBackgroundDrawable(focusedDrawable);
        } else {
            view.setBackgroundDrawable(unfocusedDrawable);
        }

    }

    /** Lets the listener classes of this view toggle the show-password button. */
    static void notifyObserveShown(SetUsernameView view, boolean visible) {
        // Goes through the private setter, so passwordShown and the button's visibility change
        // together.
        view.setShowPasswordButtonVisible(visible);
    }

    /** 是否显示可输入密码的按钮 */
    private void setShowPasswordButtonVisible(boolean visible) {
        // showPasswordButton is assigned in buildLayout during construction, so this check matters
        // only for a call made before that.
        if (showPasswordButton != null) {
            if (visible) {
                passwordShown = true;
                showPasswordButton.setVisibility(View.VISIBLE);
            } else {
                passwordShown = false;
                // GONE frees the button's 20dp and its 12dp margin, but the 37dp area around it
                // keeps its width.
                showPasswordButton.setVisibility(View.GONE);
            }

        }
    }

    /** 设置密码可见或者不可见 **/
    final void togglePasswordVisibility(boolean visible, Context context) {
        // Each branch sets the input type, the button image and passwordHidden together so the
        // three stay consistent; passwordHidden ends as the inverse of visible.
        if (visible) {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            showPasswordButton.setBackgroundDrawable(DrawableRes.DL_LOGIN_DISOBSERVE_BTN_NORMAL
                    .load(context));
            passwordHidden = false;
            // Changing the input type can move the cursor, so it is put at the end again. The
            // index comes from the trimmed text, whose length never exceeds the field's, so
            // setSelection stays in range.
            if (!isInputEmpty()) {
                passwordInput.setSelection(getEdtContent().length());
            }

        } else {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
            showPasswordButton.setBackgroundDrawable(DrawableRes.DL_LOGIN_OBSERVE_BTN_NORMAL
                    .load(context));
            passwordHidden = true;
            if (!isInputEmpty()) {
                passwordInput.setSelection(getEdtContent().length());
            }

        }

    }

    /**
     * Whitespace-only input counts as empty, since getEdtContent trims it: "   " becomes "".
     */
    private boolean isInputEmpty() {
        return TextUtils.isEmpty(getEdtContent());
    }

    /**
     * Reads the password field only, with leading and trailing whitespace removed.
     */
    private String getEdtContent() {
        return passwordInput.getText().toString().trim();
    }

}
