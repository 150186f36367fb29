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
import com.zz.sdk.view.widget.InputField;
import com.zz.sdk.util.ColorRes;
import com.zz.sdk.util.DensityUtil;
import com.zz.sdk.util.DrawableRes;

/**
 * 实名认证页面 — 姓名+身份证号输入页，顶部提示、确认按钮及说明入口。
 */
public class RealNameDialog3 extends LinearLayout {

    // 注意：这里设置默认的【姓名】和【身份证号】
    private static final String DEFAULT_NAME  = "张三";
    private static final String DEFAULT_ID    = "110101200001010010";

    EditText  nameInput;
    EditText  idInput;
    ImageView nameLine;
    ImageView idLine;
    String    name     = "";
    String    idNumber = "";
    DialogCallback flow;

    public RealNameDialog3(Context context, DialogCallback flow) {
        super(context);
        this.flow = flow;
        this.name = SessionStore.getInstance(context).savedName;
        this.idNumber = SessionStore.getInstance(context).savedIdNumber;
        buildLayout(context);
        // 记录当前页面状态
        SessionStore.getInstance(context).pageState = 9;
    }

    private void buildLayout(Context context) {
        LinearLayout totalLayout = new LinearLayout(context);
        totalLayout.setOrientation(VERTICAL);
        addView(totalLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // ---- 标题栏 ----
        LinearLayout titleHorizontal = new LinearLayout(context);
        titleHorizontal.setGravity(Gravity.CENTER_VERTICAL);
        totalLayout.addView(titleHorizontal, new LinearLayout.LayoutParams(
                DensityUtil.dpToPx(context, 300.0F), DensityUtil.dpToPx(context, 55.0F)));

        LinearLayout backContainer = new LinearLayout(context);
        backContainer.setGravity(Gravity.CENTER_VERTICAL);
        titleHorizontal.addView(backContainer,
                new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 30.0F), LayoutParams.FILL_PARENT));

        ImageButton backBtn = new ImageButton(context);
        backBtn.setBackgroundDrawable(null);
        LinearLayout.LayoutParams backBtnLp = new LinearLayout.LayoutParams(
                DensityUtil.dpToPx(context, 14.0F), DensityUtil.dpToPx(context, 18.0F));
        backBtnLp.setMargins(DensityUtil.dpToPx(context, 15.0F), 0, 0, 0);
        backContainer.addView(backBtn, backBtnLp);

        TextView titleLabel = new TextView(context);
        titleLabel.setText("实名认证");
        titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0F);
        titleLabel.setGravity(Gravity.CENTER);
        titleLabel.setTextColor(ColorRes.LOGIN_DIALOG_TITLE_TEXT.getColor());
        titleHorizontal.addView(titleLabel,
                new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1.0F));

        ImageButton closeBtn = new ImageButton(context);
        closeBtn.setBackgroundDrawable(DrawableRes.select(
                context, DrawableRes.DL_CLOSE_BTN_NORMAL, DrawableRes.DL_CLOSE_BTN_PRESSED));
        closeBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        closeBtn.setOnClickListener(new RealNameCloseListener(this, context));
        LinearLayout.LayoutParams closeBtnLp = new LinearLayout.LayoutParams(
                DensityUtil.dpToPx(context, 15.0F), DensityUtil.dpToPx(context, 15.0F));
        closeBtnLp.rightMargin = DensityUtil.dpToPx(context, 20.0F);
        titleHorizontal.addView(closeBtn, closeBtnLp);

        // ---- 表单区域 ----
        LinearLayout formContainer = new LinearLayout(context);
        formContainer.setOrientation(VERTICAL);
        LinearLayout.LayoutParams formLp = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        formLp.setMargins(DensityUtil.dpToPx(context, 15.0F), 0,
                DensityUtil.dpToPx(context, 15.0F), DensityUtil.dpToPx(context, 10.0F));
        totalLayout.addView(formContainer, formLp);

        // --- 提示信息行 ---
        LinearLayout infoRow = new LinearLayout(context);
        infoRow.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams infoRowLp = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, DensityUtil.dpToPx(context, 24.0F));
        infoRow.setLayoutParams(infoRowLp);
        formContainer.addView(infoRow, infoRowLp);

        ImageView infoIcon = new ImageView(context);
        infoIcon.setBackgroundDrawable(DrawableRes.DL_INFO_ICON.load(context));
        infoIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        infoRow.addView(infoIcon,
                new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 12.0F), DensityUtil.dpToPx(context, 12.0F)));

        TextView infoText = new TextView(context);
        infoText.setText("\u8bf7\u786e\u4fdd\u6240\u586b\u5199\u7684\u4fe1\u606f\u771f\u5b9e\u6709\u6548"); // 请确保所填写的信息真实有效
        infoText.setTextColor(-8947849);
        infoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        LinearLayout.LayoutParams infoTextLp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        infoTextLp.setMargins(DensityUtil.dpToPx(context, 10.0F), 0, 0, 0);
        infoRow.addView(infoText, infoTextLp);

        // --- 姓名输入行 ---
        LinearLayout nameFieldContainer = new LinearLayout(context);
        nameFieldContainer.setOrientation(VERTICAL);
        formContainer.addView(nameFieldContainer,
                new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, DensityUtil.dpToPx(context, 53.0F)));

        LinearLayout nameRow = new LinearLayout(context);
        nameRow.setGravity(Gravity.CENTER_VERTICAL);
        nameRow.setClickable(true);
        nameFieldContainer.addView(nameRow,
                new LinearLayout.LayoutParams(
                        LayoutParams.FILL_PARENT, DensityUtil.dpToPx(context, 47.0F)));

        this.nameInput = new InputField(context);
        this.nameInput.setHint("\u771f\u5b9e\u59d3\u540d\uff08\u5982\uff1a\u5f20\u4e09\uff09"); // 真实姓名（如：张三）
        this.nameInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        this.nameInput.setHintTextColor(-6184543);
        this.nameInput.setPadding(DensityUtil.dpToPx(context, 2.0F), 0, 0, 0);
        this.nameInput.setBackgroundDrawable(null);
        this.nameInput.setSingleLine();
        this.nameInput.setInputType(InputType.TYPE_CLASS_TEXT);
        this.nameInput.requestFocus();
        if (!TextUtils.isEmpty(this.name)) {
            this.nameInput.setText(this.name);
        }
        this.nameInput.setOnFocusChangeListener(new NameFocusListener3(this, context));
        this.nameInput.setOnTouchListener(new NameTouchListener2(this));
        InputStyler.apply(this.nameInput);
        LinearLayout.LayoutParams nameInputLp = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, DensityUtil.dpToPx(context, 47.0F));
        nameInputLp.setMargins(DensityUtil.dpToPx(context, 10.0F), 0,
                DensityUtil.dpToPx(context, 15.0F), 0);
        nameRow.addView(this.nameInput, nameInputLp);

        this.nameLine = new ImageView(context);
        this.nameLine.setBackgroundDrawable(DrawableRes.YX_DL_LINE_SELECTED.load(context));
        LinearLayout.LayoutParams nameLineLp = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, DensityUtil.dpToPx(context, 1.0F));
        nameFieldContainer.addView(this.nameLine, nameLineLp);

        // --- 身份证号输入行 ---
        LinearLayout idFieldContainer = new LinearLayout(context);
        idFieldContainer.setOrientation(VERTICAL);
        formContainer.addView(idFieldContainer,
                new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, DensityUtil.dpToPx(context, 53.0F)));

        LinearLayout idRow = new LinearLayout(context);
        idRow.setGravity(Gravity.CENTER_VERTICAL);
        idRow.setClickable(true);
        idFieldContainer.addView(idRow,
                new LinearLayout.LayoutParams(
                        LayoutParams.FILL_PARENT, DensityUtil.dpToPx(context, 47.0F)));

        this.idInput = new InputField(context);
        this.idInput.setHint(
                "\u8eab\u4efd\u8bc1\u53f7\uff08\u5982\uff1a" + DEFAULT_ID + "\uff09"); // 身份证号（如：110101200001010010）
        this.idInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        this.idInput.setHintTextColor(-6184543);
        this.idInput.setPadding(DensityUtil.dpToPx(context, 2.0F), 0, 0, 0);
        this.idInput.setBackgroundDrawable(null);
        this.idInput.setSingleLine();
        this.idInput.setInputType(InputType.TYPE_CLASS_TEXT);
        if (!TextUtils.isEmpty(this.idNumber)) {
            this.idInput.setText(this.idNumber);
        }
        this.idInput.setOnFocusChangeListener(new IdFocusListener3(this, context));
        this.idInput.setOnTouchListener(new IdTouchListener2(this));
        LinearLayout.LayoutParams idInputLp = new LinearLayout.LayoutParams(
                0, LayoutParams.FILL_PARENT, 1.0F);
        idInputLp.setMargins(DensityUtil.dpToPx(context, 10.0F), 0,
                DensityUtil.dpToPx(context, 15.0F), 0);
        idRow.addView(this.idInput, idInputLp);

        this.idLine = new ImageView(context);
        this.idLine.setBackgroundDrawable(DrawableRes.YX_DL_LINE_DEFAULT.load(context));
        LinearLayout.LayoutParams idLineLp = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, DensityUtil.dpToPx(context, 1.0F));
        idFieldContainer.addView(this.idLine, idLineLp);

        // ---- 确认按钮 ----
        Button confirmBtn = new Button(context);
        confirmBtn.setTextColor(Color.WHITE);
        confirmBtn.setText("\u786e \u8ba4"); // 确 认
        confirmBtn.setBackgroundDrawable(DrawableRes.select(
                context, DrawableRes.YX_DL_BTN_DEFAULT, DrawableRes.YX_DL_BTN_PRESSED,
                DrawableRes.YX_DL_BTN_FOCUSED));
        confirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
        confirmBtn.setOnClickListener(new ConfirmClickListener4(this, context));
        LinearLayout.LayoutParams confirmBtnLp = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, DensityUtil.dpToPx(context, 53.0F));
        confirmBtnLp.topMargin = DensityUtil.dpToPx(context, 10.0F);
        formContainer.addView(confirmBtn, confirmBtnLp);

        // ---- 说明按钮 ----
        RelativeLayout switchContainer = new RelativeLayout(context);
        LinearLayout.LayoutParams switchContainerLp = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, DensityUtil.dpToPx(context, 27.0F));
        switchContainerLp.topMargin = DensityUtil.dpToPx(context, 5.0F);
        formContainer.addView(switchContainer, switchContainerLp);

        int paddingVal = DensityUtil.dpToPx(context, 5.0F);

        Button explainBtn = new Button(context);
        explainBtn.setTextColor(-14437792);
        explainBtn.setText("\u5b9e\u540d\u8ba4\u8bc1\u7cfb\u7edf\u8bf4\u660e"); // 实名认证系统说明
        explainBtn.setBackgroundDrawable(null);
        explainBtn.setGravity(Gravity.CENTER);
        explainBtn.setPadding(paddingVal, paddingVal, paddingVal, paddingVal);
        explainBtn.setOnClickListener(new ExplainClickListener2(this, context));
        RelativeLayout.LayoutParams explainBtnLp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        explainBtnLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        switchContainer.addView(explainBtn, explainBtnLp);

    }

    final void setFocusBackground(View view, boolean focused, Context context,
            Drawable focusedDrawable, Drawable normalDrawable) {
        if (focused) {
            view.setBackgroundDrawable(focusedDrawable);
        } else {
            view.setBackgroundDrawable(normalDrawable);
        }
    }
}
