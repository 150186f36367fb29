/*
 * Builds in code a real-name page for a dialog: a title bar with a close button, a tip line, name
 * and ID-number inputs each above a 1dp underline, a confirm button and a link to an explanation
 * page. The constructor restores both values from SessionStore before building, so text kept by
 * the explain or confirm listeners reappears. Those separate listener classes reach the inputs,
 * underlines, saved strings and callback through package-private fields, write to the session
 * themselves and switch the dialog to another page.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.zz.sdk.util.ColorRes;
import com.zz.sdk.util.DensityUtil;
import com.zz.sdk.util.DrawableRes;
import com.zz.sdk.view.widget.InputField;

public class RealNameView2 extends LinearLayout {
    /**
     * Underline under the name input; NameFocusListener4 swaps its drawable on focus changes.
     */
    ImageView nameLine;
    /**
     * Package-private so the touch, focus and click listeners can read and fill it; it is set in
     * buildLayout before any listener is attached.
     */
    EditText idInput;
    EditText nameInput;
    /**
     * Passed on to each RegisterView or RealNameTipView the listeners open.
     */
    DialogCallback callback;
    ImageView idLine;
    /**
     * Trimmed name last taken from the session or the input; it becomes null if the session holds
     * null, which the TextUtils.isEmpty check in buildLayout tolerates.
     */
    String savedName = "";
    String savedIdNumber = "";
    private static final String DEFAULT_NAME = "张三";
    private static final String DEFAULT_ID_NUMBER = "653130194511012659";

    /**
     * Session values are read before buildLayout because it copies any non-empty one into its
     * input; viewType is set to 15 only once the tree exists.
     */
    public RealNameView2(Context context, DialogCallback callback) {
        super(context);
        this.callback = callback;
        this.savedName = SessionStore.getInstance(context).realName;
        this.savedIdNumber = SessionStore.getInstance(context).idNumber;
        buildLayout(context);
        SessionStore.getInstance(context).viewType = 15;
    }

    /**
     * Builds the whole view tree once.
     */
    private void buildLayout(Context context) {
        // The column wraps its content, so the 300dp by 55dp title bar sets the page width and the
        // form below matches it.
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        column.addView(titleBar, new LayoutParams(DensityUtil.dip2px(context, 300.0F), DensityUtil.dip2px(context, 55.0F)));
        // A 30dp slot holding a 14 by 18dp image button that gets no drawable and no listener
        // here.
        LinearLayout leftSlot = new LinearLayout(context);
        leftSlot.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.addView(leftSlot, new LayoutParams(DensityUtil.dip2px(context, 30.0F), LayoutParams.MATCH_PARENT));
        ImageButton leftButton = new ImageButton(context);
        leftButton.setBackgroundDrawable(null);
        LayoutParams leftButtonParams = new LayoutParams(DensityUtil.dip2px(context, 14.0F), DensityUtil.dip2px(context, 18.0F));
        // The 15dp left margin plus the 14dp button width makes 29dp, which fits the 30dp slot.
        leftButtonParams.setMargins(DensityUtil.dip2px(context, 15.0F), 0, 0, 0);
        leftSlot.addView(leftButton, leftButtonParams);
        TextView title = new TextView(context);
        title.setText("实名认证");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0F);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(ColorRes.LOGIN_DIALOG_TITLE_TEXT.color());
        // Weight 1 gives the title all the width left between the left slot and the close button.
        titleBar.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0F));
        ImageButton closeButton = new ImageButton(context);
        // Close uses a normal/pressed selector and, on click, clears the session's name and ID
        // before going to RegisterView.
        closeButton.setBackgroundDrawable(DrawableRes.selector(context, DrawableRes.DL_CLOSE_BTN_NORMAL, DrawableRes.DL_CLOSE_BTN_PRESSED));
        closeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        closeButton.setOnClickListener(new CloseClickListener4(this, context));
        LayoutParams closeParams = new LayoutParams(DensityUtil.dip2px(context, 15.0F), DensityUtil.dip2px(context, 15.0F));
        closeParams.rightMargin = DensityUtil.dip2px(context, 20.0F);
        titleBar.addView(closeButton, closeParams);
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        LayoutParams formParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // 15dp side margins and a 10dp bottom margin inset every form row from the dialog edges.
        formParams.setMargins(DensityUtil.dip2px(context, 15.0F), 0, DensityUtil.dip2px(context, 15.0F), DensityUtil.dip2px(context, 10.0F));
        column.addView(form, formParams);
        LinearLayout tipRow = new LinearLayout(context);
        tipRow.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams tipRowParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 24.0F));
        tipRow.setLayoutParams(tipRowParams);
        form.addView(tipRow, tipRowParams);
        ImageView tipIcon = new ImageView(context);
        tipIcon.setBackgroundDrawable(DrawableRes.DL_INFO_ICON.drawable(context));
        tipIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        tipRow.addView(tipIcon, new LayoutParams(DensityUtil.dip2px(context, 12.0F), DensityUtil.dip2px(context, 12.0F)));
        TextView tipText = new TextView(context);
        tipText.setText("请确保所填写的信息真实有效");
        tipText.setTextColor(-8947849);
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        LayoutParams tipTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipTextParams.setMargins(DensityUtil.dip2px(context, 10.0F), 0, 0, 0);
        tipRow.addView(tipText, tipTextParams);
        LinearLayout nameRow = new LinearLayout(context);
        nameRow.setOrientation(LinearLayout.VERTICAL);
        // Each field row is 53dp: a 47dp box for the input and a 1dp underline, leaving 5dp blank
        // below.
        form.addView(nameRow, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 53.0F)));
        LinearLayout nameBox = new LinearLayout(context);
        nameBox.setGravity(Gravity.CENTER_VERTICAL);
        nameBox.setClickable(true);
        nameRow.addView(nameBox, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 47.0F)));
        this.nameInput = new InputField(context);
        // The hint shows the same sample name that NameTouchListener3 inserts on touch.
        this.nameInput.setHint("真实姓名（如：张三）");
        this.nameInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        this.nameInput.setHintTextColor(-6184543);
        this.nameInput.setPadding(DensityUtil.dip2px(context, 2.0F), 0, 0, 0);
        this.nameInput.setBackgroundDrawable(null);
        this.nameInput.setSingleLine();
        // Plain text; both fields use it.
        this.nameInput.setInputType(InputType.TYPE_CLASS_TEXT);
        // The name input takes focus first, which is why nameLine starts with the selected
        // drawable and idLine with the default one.
        this.nameInput.requestFocus();
        // Only a non-empty saved value is shown; null or empty leaves the hint visible.
        if (!TextUtils.isEmpty(savedName)) {
            this.nameInput.setText(savedName);
        }

// 焦点状态切换
        this.nameInput.setOnFocusChangeListener(new NameFocusListener4(this, context));

// 为空时填入示例姓名
        this.nameInput.setOnTouchListener(new NameTouchListener3(this));

        // Styled once here; the ID input gets InputStyler only when IdTouchListener3 fills it.
        InputStyler.apply(this.nameInput);
        LayoutParams nameInputParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 47.0F));
        nameInputParams.setMargins(DensityUtil.dip2px(context, 10.0F), 0, DensityUtil.dip2px(context, 15.0F), 0);
        nameBox.addView(this.nameInput, nameInputParams);
        this.nameLine = new ImageView(context);
        this.nameLine.setBackgroundDrawable(DrawableRes.YX_DL_LINE_SELECTED.drawable(context));
        LayoutParams nameLineParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 1.0F));
        nameRow.addView(this.nameLine, nameLineParams);
        LinearLayout idRow = new LinearLayout(context);
        idRow.setOrientation(LinearLayout.VERTICAL);
        form.addView(idRow, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 53.0F)));
        LinearLayout idBox = new LinearLayout(context);
        idBox.setGravity(Gravity.CENTER_VERTICAL);
        idBox.setClickable(true);
        idRow.addView(idBox, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 47.0F)));
        this.idInput = new InputField(context);
        this.idInput.setHint("身份证号（如：653130194511012659）");
        this.idInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        this.idInput.setHintTextColor(-6184543);
        this.idInput.setPadding(DensityUtil.dip2px(context, 2.0F), 0, 0, 0);
        this.idInput.setBackgroundDrawable(null);
        this.idInput.setSingleLine();
        this.idInput.setInputType(InputType.TYPE_CLASS_TEXT);
        if (!TextUtils.isEmpty(savedIdNumber)) {
            this.idInput.setText(savedIdNumber);
        }
        this.idInput.setOnFocusChangeListener(new IdFocusListener4(this, context));
        this.idInput.setOnTouchListener(new IdTouchListener3(this));
        // Zero width with weight 1 makes the ID input fill what idBox has left after its 10dp left
        // and 15dp right margins.
        LayoutParams idInputParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F);
        idInputParams.setMargins(DensityUtil.dip2px(context, 10.0F), 0, DensityUtil.dip2px(context, 15.0F), 0);
        idBox.addView(this.idInput, idInputParams);
        this.idLine = new ImageView(context);
        this.idLine.setBackgroundDrawable(DrawableRes.YX_DL_LINE_DEFAULT.drawable(context));
        LayoutParams idLineParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 1.0F));
        idRow.addView(this.idLine, idLineParams);
        Button confirmButton = new Button(context);
        confirmButton.setTextColor(Color.WHITE);
        confirmButton.setText("确 认");
        // Three-state selector for the default, pressed and focused looks.
        confirmButton.setBackgroundDrawable(DrawableRes.selectorWithFocus(context, DrawableRes.YX_DL_BTN_DEFAULT, DrawableRes.YX_DL_BTN_PRESSED, DrawableRes.YX_DL_BTN_FOCUSED));
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
        // Clicking validates the name, then the ID number, and only if both pass saves them and
        // moves to RegisterView.
        confirmButton.setOnClickListener(new ConfirmClickListener5(this, context));
        LayoutParams confirmParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 53.0F));
        confirmParams.topMargin = DensityUtil.dip2px(context, 10.0F);
        form.addView(confirmButton, confirmParams);
        RelativeLayout linkRow = new RelativeLayout(context);
        // A 27dp row 5dp below the confirm button; RelativeLayout lets the link be placed by rule.
        LayoutParams linkRowParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 27.0F));
        linkRowParams.topMargin = DensityUtil.dip2px(context, 5.0F);
        form.addView(linkRow, linkRowParams);
        // 5dp padding on every side enlarges the link's tap area beyond its text.
        int linkPadding = DensityUtil.dip2px(context, 5.0F);
        Button explainButton = new Button(context);
        explainButton.setTextColor(-14437792);
        explainButton.setText("实名认证系统说明");
        // No background, so only the coloured text shows.
        explainButton.setBackgroundDrawable(null);
        explainButton.setGravity(Gravity.CENTER);
        explainButton.setPadding(linkPadding, linkPadding, linkPadding, linkPadding);
        // Saves the current input unchecked, then opens RealNameTipView.
        explainButton.setOnClickListener(new ExplainClickListener3(this, context));
        RelativeLayout.LayoutParams explainParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the explanation link to the right edge.
        explainParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        linkRow.addView(explainButton, explainParams);
    }

    /**
     * Sets focusedDrawable as the view's background when hasFocus is true and unfocusedDrawable
     * otherwise; both focus listeners call it with their underline.
     */
    final void setFocusBackground(View view, boolean hasFocus, Context context, Drawable focusedDrawable, Drawable unfocusedDrawable) {
        if (hasFocus) {
            view.setBackgroundDrawable(focusedDrawable);
            return;
        }
        view.setBackgroundDrawable(unfocusedDrawable);
    }
}
