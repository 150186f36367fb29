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

/**
 * Real-name form with name and ID fields, each with an underline that follows focus, plus confirm,
 * close and explanation buttons. The listeners in this package read and write its package-private
 * fields directly.
 */
public class RealNameView2 extends LinearLayout {
    ImageView nameLine;
    EditText idInput;
    EditText nameInput;
    DialogCallback callback;
    ImageView idLine;
    /**
     * These start as empty strings but the constructor replaces them with the SessionStore values,
     * which may be null; TextUtils.isEmpty treats null as empty.
     */
    String savedName = "";
    String savedIdNumber = "";
    /**
     * The touch listeners and the input hints repeat these two values as literals, so a change
     * here must be made there too.
     */
    private static final String DEFAULT_NAME = "张三";
    private static final String DEFAULT_ID_NUMBER = "653130194511012659";

    public RealNameView2(Context paramContext, DialogCallback paramDialogCallback) {
        super(paramContext);
        this.callback = paramDialogCallback;
        // The saved values must be read before buildLayout, because it prefills the fields from
        // them.
        this.savedName = SessionStore.getInstance(paramContext).realName;
        this.savedIdNumber = SessionStore.getInstance(paramContext).idNumber;
        buildLayout(paramContext);
        // Set only after the layout is built; the value 15 is stored as is.
        SessionStore.getInstance(paramContext).viewType = 15;
    }

    /**
     * Builds the whole view tree once.
     */
    private void buildLayout(Context paramContext) {
        LinearLayout localLinearLayout1 = new LinearLayout(paramContext);
        localLinearLayout1.setOrientation(LinearLayout.VERTICAL);
        // The outer column wraps its content, so the fixed 300dp title bar sets the form's width.
        addView(localLinearLayout1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LinearLayout localLinearLayout2 = new LinearLayout(paramContext);
        localLinearLayout2.setGravity(Gravity.CENTER_VERTICAL);
        localLinearLayout1.addView(localLinearLayout2, new LayoutParams(DensityUtil.dip2px(paramContext, 300.0F), DensityUtil.dip2px(paramContext, 55.0F)));
        LinearLayout localLinearLayout3 = new LinearLayout(paramContext);
        localLinearLayout3.setGravity(Gravity.CENTER_VERTICAL);
        localLinearLayout2.addView(localLinearLayout3, new LayoutParams(DensityUtil.dip2px(paramContext, 30.0F), LayoutParams.MATCH_PARENT));
        ImageButton localImageButton = new ImageButton(paramContext);
        localImageButton.setBackgroundDrawable(null);
        LayoutParams localLayoutParams1 = new LayoutParams(DensityUtil.dip2px(paramContext, 14.0F), DensityUtil.dip2px(paramContext, 18.0F));
        localLayoutParams1.setMargins(DensityUtil.dip2px(paramContext, 15.0F), 0, 0, 0);
        localLinearLayout3.addView(localImageButton, localLayoutParams1);
        TextView localTextView = new TextView(paramContext);
        localTextView.setText("实名认证");
        localTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0F);
        localTextView.setGravity(Gravity.CENTER);
        localTextView.setTextColor(ColorRes.LOGIN_DIALOG_TITLE_TEXT.color());
        // Weight 1 gives the title all the width left between the two side slots.
        localLinearLayout2.addView(localTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0F));
        ImageButton localImageButton2 = new ImageButton(paramContext);
        localImageButton2.setBackgroundDrawable(DrawableRes.selector(paramContext, DrawableRes.DL_CLOSE_BTN_NORMAL, DrawableRes.DL_CLOSE_BTN_PRESSED));
        localImageButton2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        localImageButton2.setOnClickListener(new CloseClickListener4(this, paramContext));
        LayoutParams localLayoutParams2 = new LayoutParams(DensityUtil.dip2px(paramContext, 15.0F), DensityUtil.dip2px(paramContext, 15.0F));
        // The close button is 15dp square, with a 20dp gap to the right edge.
        localLayoutParams2.rightMargin = DensityUtil.dip2px(paramContext, 20.0F);
        localLinearLayout2.addView(localImageButton2, localLayoutParams2);
        LinearLayout localLinearLayout4 = new LinearLayout(paramContext);
        localLinearLayout4.setOrientation(LinearLayout.VERTICAL);
        LayoutParams localLayoutParams3 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        localLayoutParams3.setMargins(DensityUtil.dip2px(paramContext, 15.0F), 0, DensityUtil.dip2px(paramContext, 15.0F), DensityUtil.dip2px(paramContext, 10.0F));
        localLinearLayout1.addView(localLinearLayout4, localLayoutParams3);
        LinearLayout localLinearLayout5 = new LinearLayout(paramContext);
        localLinearLayout5.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams localLayoutParams4 = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(paramContext, 24.0F));
        localLinearLayout5.setLayoutParams(localLayoutParams4);
        localLinearLayout4.addView(localLinearLayout5, localLayoutParams4);
        ImageView localImageView = new ImageView(paramContext);
        localImageView.setBackgroundDrawable(DrawableRes.DL_INFO_ICON.drawable(paramContext));
        localImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        localLinearLayout5.addView(localImageView, new LayoutParams(DensityUtil.dip2px(paramContext, 12.0F), DensityUtil.dip2px(paramContext, 12.0F)));
        TextView localTextView3 = new TextView(paramContext);
        localTextView3.setText("请确保所填写的信息真实有效");
        localTextView3.setTextColor(-8947849);
        localTextView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        LayoutParams localLayoutParams5 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        localLayoutParams5.setMargins(DensityUtil.dip2px(paramContext, 10.0F), 0, 0, 0);
        localLinearLayout5.addView(localTextView3, localLayoutParams5);
        LinearLayout localLinearLayout6 = new LinearLayout(paramContext);
        localLinearLayout6.setOrientation(LinearLayout.VERTICAL);
        // Each field row is 53dp: a 47dp input above a 1dp underline, with the rest left empty.
        localLinearLayout4.addView(localLinearLayout6, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(paramContext, 53.0F)));
        LinearLayout localLinearLayout7 = new LinearLayout(paramContext);
        localLinearLayout7.setGravity(Gravity.CENTER_VERTICAL);
        localLinearLayout7.setClickable(true);
        localLinearLayout6.addView(localLinearLayout7, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(paramContext, 47.0F)));
        this.nameInput = new InputField(paramContext);
        this.nameInput.setHint("真实姓名（如：张三）");
        this.nameInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        this.nameInput.setHintTextColor(-6184543);
        this.nameInput.setPadding(DensityUtil.dip2px(paramContext, 2.0F), 0, 0, 0);
        this.nameInput.setBackgroundDrawable(null);
        this.nameInput.setSingleLine();
        // Plain text; both fields use it.
        this.nameInput.setInputType(InputType.TYPE_CLASS_TEXT);
        // The name field starts focused, so its underline starts with the selected drawable while
        // the ID underline starts with the default one.
        this.nameInput.requestFocus();
        // Only a non-empty saved value is filled in; otherwise the hint shows.
        if (!TextUtils.isEmpty(savedName)) {
            this.nameInput.setText(savedName);
        }

// 焦点状态切换
        this.nameInput.setOnFocusChangeListener(new NameFocusListener4(this, paramContext));

// 为空时填入示例姓名
        this.nameInput.setOnTouchListener(new NameTouchListener3(this));

        InputStyler.apply(this.nameInput);
        LayoutParams localLayoutParams6 = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(paramContext, 47.0F));
        localLayoutParams6.setMargins(DensityUtil.dip2px(paramContext, 10.0F), 0, DensityUtil.dip2px(paramContext, 15.0F), 0);
        localLinearLayout7.addView(this.nameInput, localLayoutParams6);
        this.nameLine = new ImageView(paramContext);
        this.nameLine.setBackgroundDrawable(DrawableRes.YX_DL_LINE_SELECTED.drawable(paramContext));
        LayoutParams localLayoutParams7 = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(paramContext, 1.0F));
        localLinearLayout6.addView(this.nameLine, localLayoutParams7);
        LinearLayout localLinearLayout8 = new LinearLayout(paramContext);
        localLinearLayout8.setOrientation(LinearLayout.VERTICAL);
        localLinearLayout4.addView(localLinearLayout8, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(paramContext, 53.0F)));
        LinearLayout localLinearLayout9 = new LinearLayout(paramContext);
        localLinearLayout9.setGravity(Gravity.CENTER_VERTICAL);
        localLinearLayout9.setClickable(true);
        localLinearLayout8.addView(localLinearLayout9, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(paramContext, 47.0F)));
        this.idInput = new InputField(paramContext);
        this.idInput.setHint("身份证号（如：653130194511012659）");
        this.idInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        this.idInput.setHintTextColor(-6184543);
        this.idInput.setPadding(DensityUtil.dip2px(paramContext, 2.0F), 0, 0, 0);
        this.idInput.setBackgroundDrawable(null);
        this.idInput.setSingleLine();
        this.idInput.setInputType(InputType.TYPE_CLASS_TEXT);
        if (!TextUtils.isEmpty(savedIdNumber)) {
            this.idInput.setText(savedIdNumber);
        }
        this.idInput.setOnFocusChangeListener(new IdFocusListener4(this, paramContext));
        this.idInput.setOnTouchListener(new IdTouchListener3(this));
        // Zero width with weight 1 lets the ID field fill the row, minus its margins.
        LayoutParams localLayoutParams8 = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F);
        localLayoutParams8.setMargins(DensityUtil.dip2px(paramContext, 10.0F), 0, DensityUtil.dip2px(paramContext, 15.0F), 0);
        localLinearLayout9.addView(this.idInput, localLayoutParams8);
        this.idLine = new ImageView(paramContext);
        this.idLine.setBackgroundDrawable(DrawableRes.YX_DL_LINE_DEFAULT.drawable(paramContext));
        LayoutParams localLayoutParams9 = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(paramContext, 1.0F));
        localLinearLayout8.addView(this.idLine, localLayoutParams9);
        Button localButton = new Button(paramContext);
        // -1 as an ARGB color is opaque white.
        localButton.setTextColor(Color.WHITE);
        localButton.setText("确 认");
        // Separate default, pressed and focused drawables, so keyboard focus on the button is
        // visible.
        localButton.setBackgroundDrawable(DrawableRes.selectorWithFocus(paramContext, DrawableRes.YX_DL_BTN_DEFAULT, DrawableRes.YX_DL_BTN_PRESSED, DrawableRes.YX_DL_BTN_FOCUSED));
        localButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
        localButton.setOnClickListener(new ConfirmClickListener5(this, paramContext));
        LayoutParams localLayoutParams10 = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(paramContext, 53.0F));
        localLayoutParams10.topMargin = DensityUtil.dip2px(paramContext, 10.0F);
        localLinearLayout4.addView(localButton, localLayoutParams10);
        RelativeLayout localRelativeLayout = new RelativeLayout(paramContext);
        LayoutParams localLayoutParams11 = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(paramContext, 27.0F));
        localLayoutParams11.topMargin = DensityUtil.dip2px(paramContext, 5.0F);
        localLinearLayout4.addView(localRelativeLayout, localLayoutParams11);
        int i = DensityUtil.dip2px(paramContext, 5.0F);
        Button localButton2 = new Button(paramContext);
        localButton2.setTextColor(-14437792);
        localButton2.setText("实名认证系统说明");
        localButton2.setBackgroundDrawable(null);
        localButton2.setGravity(Gravity.CENTER);
        localButton2.setPadding(i, i, i, i);
        localButton2.setOnClickListener(new ExplainClickListener3(this, paramContext));
        RelativeLayout.LayoutParams localLayoutParams12 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the explanation link to the right edge.
        localLayoutParams12.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        localRelativeLayout.addView(localButton2, localLayoutParams12);
    }

    /**
     * Shows focusedDrawable while hasFocus is true and unfocusedDrawable otherwise.
     */
    final void setFocusBackground(View paramView, boolean hasFocus, Context paramContext, Drawable focusedDrawable, Drawable unfocusedDrawable) {
        if (hasFocus) {
            paramView.setBackgroundDrawable(focusedDrawable);
            return;
        }
        paramView.setBackgroundDrawable(unfocusedDrawable);
    }
}
