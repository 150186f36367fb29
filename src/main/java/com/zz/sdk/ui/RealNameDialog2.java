/*
 * Builds a real-name verification form in code and wires its views to the package's listener
 * classes. The constructor takes the user id and API client from singletons, then builds the rows:
 * a title bar with a close button, a notice row, name and ID fields each with a 1dp underline, a
 * confirm button and an explanation link. The listeners reach back into the package-private
 * fields: the focus listeners repaint the underlines through applyFocusBackground. The confirm
 * listener writes name and idNumber before VerifyTask sends them with userId through realNameApi
 * on a worker thread. Results return through handler, so they run on the thread that built the
 * dialog.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zz.sdk.core.SessionStore;
import com.zz.sdk.util.AccountManager;
import com.zz.sdk.util.ApiClient;
import com.zz.sdk.util.ColorRes;
import com.zz.sdk.util.DensityUtil;
import com.zz.sdk.util.DrawableRes;
import com.zz.sdk.view.widget.InputField;

/**
 * 实名认证Dialog
 * 
 */

public class RealNameDialog2 extends LinearLayout {

	/**
	 * Shown inside the two field hints. NameTouchListener and IdTouchListener insert the same
	 * literals into an empty field, so a change here should be matched there.
	 */
	private static final String EXAMPLE_ID_NUMBER = "123456789012345678";
	private static final String EXAMPLE_NAME = "张三";

	/**
	 * Created during construction with no Looper argument, so it is bound to the constructing
	 * thread's Looper. VerifyTask posts its result runnables here to get back onto that thread.
	 */
	Handler handler = new Handler();
	/**
	 * Taken from AccountManager in the constructor and sent by VerifyTask with every verify call.
	 */
	public String userId;
	ApiClient realNameApi;
	/**
	 * Passed on to the RealNameView that the explanation link opens.
	 */
	DialogCallback callback;

	EditText nameInput;
	EditText idInput;

	private AccountManager accountManager;

	/**
	 * Underlines below each field. The focus listeners swap their backgrounds between the selected
	 * and default line drawables.
	 */
	ImageView nameLine;
	ImageView idLine;
	/**
	 * Set by ConfirmClickListener3 from the trimmed inputs, each just before it is validated, and
	 * read later by VerifyTask. They hold the last submitted values, not the live text.
	 */
	String name;
	String idNumber;

	public RealNameDialog2(Context context, DialogCallback callback) {
		super(context);
		this.callback = callback;
		this.accountManager = AccountManager.getInstance(context);
		this.userId = accountManager.getUserId();
		this.realNameApi = ApiClient.getInstance(context);

		buildLayout(context);
		// Puts 8 into the shared SessionStore state only after buildLayout has returned, so a
		// failed build leaves the state untouched.
		SessionStore.getInstance(context).state = 8;
	}

	/**
	 * 根据当前焦点状态动态更换背景
	 */
	final void applyFocusBackground(View view, boolean isFocused, Context context, Drawable highlightImage, Drawable defaultImage) {
		// The caller picks the underline and fetches both drawables, so one method serves the name
		// and ID rows. True shows highlightImage and false shows defaultImage.
		if (isFocused) {
			view.setBackgroundDrawable(highlightImage);
		} else {
			view.setBackgroundDrawable(defaultImage);
		}
	}

	/**
	 * 构建View层次
	 */
	private void buildLayout(final Context context) {
		// This view only wraps the inner column, and the only fixed width is the 300dp title bar.
		// That width sets the column the MATCH_PARENT rows below stretch to.
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(VERTICAL);
		this.addView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		/*
		 * 创建标题行
		 */
		LinearLayout titleBar = new LinearLayout(context);
		titleBar.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams paramsA = new LinearLayout.LayoutParams(DensityUtil.dp(context, 300), DensityUtil.dp(context, 55));
		root.addView(titleBar, paramsA);

		// A 30dp holder on the left for the back button, placed before the title in the same row.
		LinearLayout backButtonHolder = new LinearLayout(context);
		backButtonHolder.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams backButtonHolderParams = new LinearLayout.LayoutParams(DensityUtil.dp(context, 30), LinearLayout.LayoutParams.MATCH_PARENT);
		titleBar.addView(backButtonHolder, backButtonHolderParams);

		ImageButton backButton = new ImageButton(context);
		backButton.setBackgroundDrawable(null);
		// A 14×18dp icon with a 15dp left margin: 15 + 14 = 29dp, which fits the 30dp holder.
		LinearLayout.LayoutParams backButtonIconParams = new LinearLayout.LayoutParams(DensityUtil.dp(context, 14), DensityUtil.dp(context, 18));
		backButtonIconParams.setMargins(DensityUtil.dp(context, 15), 0, 0, 0);
		backButtonHolder.addView(backButton, backButtonIconParams);

		TextView titleView = new TextView(context);
		titleView.setText("实名认证");
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0F);
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextColor(ColorRes.LOGIN_DIALOG_TITLE_TEXT.getColor());
		// Weight 1 lets the title take what is left of the 300dp row: 300 − 30 (back holder) − 15
		// (close button) − 20 (its right margin) = 235dp, with the text centered in it.
		titleBar.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));

		ImageButton closeButton = new ImageButton(context);
		closeButton.setBackgroundDrawable(DrawableRes.getDrawable(context, DrawableRes.DL_CLOSE_BTN_NORMAL, DrawableRes.DL_CLOSE_BTN_PRESSED));
		closeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		closeButton.setOnClickListener(new CloseClickListener3(this, context));
		LinearLayout.LayoutParams closeLayoutParams = new LinearLayout.LayoutParams(DensityUtil.dp(context, 15), DensityUtil.dp(context, 15));
		closeLayoutParams.rightMargin = DensityUtil.dp(context, 20);
		titleBar.addView(closeButton, closeLayoutParams);

		// Every row after the title goes in this column. It has 15dp side margins and a 10dp
		// bottom margin.
		LinearLayout formLayout = new LinearLayout(context);
		formLayout.setOrientation(VERTICAL);
		LinearLayout.LayoutParams formParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		formParams.setMargins(DensityUtil.dp(context, 15), 0, DensityUtil.dp(context, 15), DensityUtil.dp(context, 10));
		root.addView(formLayout, formParams);

		// 24dp notice row: a 12dp info icon, then the warning text 10dp to its right.
		LinearLayout warningLayout = new LinearLayout(context);
		warningLayout.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams warningLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp(context, 24));
		warningLayout.setLayoutParams(warningLayoutParams);
		formLayout.addView(warningLayout, warningLayoutParams);

		ImageView warningIcon = new ImageView(context);
		warningIcon.setBackgroundDrawable(DrawableRes.DL_INFO_ICON.getDrawable(context));
		warningIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		LinearLayout.LayoutParams warningIconParams = new LinearLayout.LayoutParams(DensityUtil.dp(context, 12), DensityUtil.dp(context,
				12));
		warningLayout.addView(warningIcon, warningIconParams);

		TextView warningText = new TextView(context);
		warningText.setText("请确保所填写的信息真实有效");
		warningText.setTextColor(0xFF777777);
		warningText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);

		LinearLayout.LayoutParams warningTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		warningTextParams.setMargins(DensityUtil.dp(context, 10), 0, 0, 0);
		warningLayout.addView(warningText, warningTextParams);

		LinearLayout nameLayout = new LinearLayout(context);
		nameLayout.setOrientation(VERTICAL);
		// Each field block is 53dp tall: the 47dp input row and the 1dp underline stack to 48dp,
		// leaving 5dp below.
		formLayout.addView(nameLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp(context, 53)));

		LinearLayout nameInputLayout = new LinearLayout(context);
		nameInputLayout.setGravity(Gravity.CENTER_VERTICAL);
		nameInputLayout.setClickable(true);
		nameLayout.addView(nameInputLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp(context, 47)));

		nameInput = new InputField(context);
		nameInput.setHint("真实姓名（如："+EXAMPLE_NAME+"）");
		nameInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
		nameInput.setHintTextColor(0xFFA1A1A1);
		nameInput.setPadding(DensityUtil.dp(context, 2), 0, 0, 0);
		nameInput.setBackgroundDrawable(null);
		nameInput.setSingleLine();
		nameInput.setInputType(InputType.TYPE_CLASS_TEXT);
		// Focus is requested before the focus listener is attached, so no listener call happens
		// for it. For that reason nameLine starts with the selected drawable and idLine with the
		// default one.
		nameInput.requestFocus();
		nameInput.setOnFocusChangeListener(new NameFocusListener2(this, context));
		nameInput.setOnTouchListener(new NameTouchListener(this));
		// The name field is styled here and again by its touch listener after prefilling. The ID
		// field is styled only by its touch listener.
		InputStyler.apply(nameInput);
		LinearLayout.LayoutParams nameInputParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp(context, 47));
		nameInputParams.setMargins(DensityUtil.dp(context, 10), 0, DensityUtil.dp(context, 15), 0);
		nameInputLayout.addView(nameInput, nameInputParams);

		nameLine = new ImageView(context);
		nameLine.setBackgroundDrawable(DrawableRes.YX_DL_LINE_SELECTED.getDrawable(context));
		LinearLayout.LayoutParams nameLineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp(context, 1));
		nameLayout.addView(nameLine, nameLineParams);

		LinearLayout idLayout = new LinearLayout(context);
		idLayout.setOrientation(VERTICAL);
		formLayout.addView(idLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp(context, 53)));

		LinearLayout idInputLayout = new LinearLayout(context);
		idInputLayout.setGravity(Gravity.CENTER_VERTICAL);
		idInputLayout.setClickable(true);
		idLayout.addView(idInputLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp(context, 47)));

		idInput = new InputField(context);
		idInput.setHint("身份证号（如：" + EXAMPLE_ID_NUMBER + "）");
		idInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
		idInput.setHintTextColor(0xFFA1A1A1);
		idInput.setPadding(DensityUtil.dp(context, 2), 0, 0, 0);
		idInput.setBackgroundDrawable(null);
		idInput.setSingleLine();
		idInput.setInputType(InputType.TYPE_CLASS_TEXT);
		idInput.setOnFocusChangeListener(new IdFocusListener2(this, context));
		idInput.setOnTouchListener(new IdTouchListener(this));
		// Width 0 with weight 1 makes the ID field fill its row inside the 10dp and 15dp margins,
		// the same space the name field gets with MATCH_PARENT.
		LinearLayout.LayoutParams idInputParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
		idInputParams.setMargins(DensityUtil.dp(context, 10), 0, DensityUtil.dp(context, 15), 0);
		idInputLayout.addView(idInput, idInputParams);

		idLine = new ImageView(context);
		idLine.setBackgroundDrawable(DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));
		LinearLayout.LayoutParams idLineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp(context, 1));
		idLayout.addView(idLine, idLineParams);

		Button confirmButton = new Button(context);
		confirmButton.setTextColor(Color.WHITE);
		confirmButton.setText("确 认");
		confirmButton.setBackgroundDrawable(DrawableRes.getDrawable(context, DrawableRes.YX_DL_BTN_DEFAULT, DrawableRes.YX_DL_BTN_PRESSED,
				DrawableRes.YX_DL_BTN_FOCUSED));
		confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
		// Validates both fields and, if they pass, starts verification on a worker thread.
		confirmButton.setOnClickListener(new ConfirmClickListener3(this, context));
		LinearLayout.LayoutParams confirmButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp(context, 53));
		confirmButtonParams.topMargin = DensityUtil.dp(context, 10);
		formLayout.addView(confirmButton, confirmButtonParams);

		// A 27dp strip 5dp below the confirm button. It is a RelativeLayout so the explanation
		// link can be aligned to its right edge.
		RelativeLayout bottomPanel = new RelativeLayout(context);
		LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp(context, 27));
		bottomParams.topMargin = DensityUtil.dp(context, 5);
		formLayout.addView(bottomPanel, bottomParams);

		// Padding of 5dp on every side enlarges the link's touch area, since it has no background.
		int explanationPadding = DensityUtil.dp(context, 5);
		Button explanationButton = new Button(context);
		explanationButton.setTextColor(0xFF23B260);
		explanationButton.setText("实名认证系统说明");
		explanationButton.setBackgroundDrawable(null);
		explanationButton.setGravity(Gravity.CENTER);
		explanationButton.setPadding(explanationPadding, explanationPadding, explanationPadding, explanationPadding);
		// Opens a RealNameView that shares this dialog's callback.
		explanationButton.setOnClickListener(new ExplainClickListener(this, context));

		RelativeLayout.LayoutParams explanationParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Pins the explanation link to the right edge.
		explanationParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		bottomPanel.addView(explanationButton, explanationParams);
	}
}
