package com.zz.sdk.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zz.sdk.model.SmsItem;
import com.zz.sdk.util.ColorRes;
import com.zz.sdk.util.DrawableRes;
import com.zz.sdk.util.InputValidator;
import com.zz.sdk.util.RectRes;
import com.zz.sdk.util.StringRes;
import com.zz.sdk.util.TextStyleRes;

/**
 * Grid adapter for SMS choices. Each cell shows a fixed prefix and the item's price in the format
 * string.
 */
class SmsChooseAdapter extends BaseAdapter {
    private Context context;
    private SmsItem[] items;
    private int selectedIndex;
    private String format;
    private Rect padding;

    /**
     * The format string must take one argument, the formatted amount; a second placeholder would
     * throw when a cell is drawn.
     */
    SmsChooseAdapter(Context context, String format, SmsItem[] paramArrayOfSMS) {
        this.context = context;
        this.format = format;
        this.padding = RectRes.CC_GRIDVIEW_SMS_PADDDING.rect();
        setItems(paramArrayOfSMS);
    }

    private View createItemView(Context mContext, ViewGroup parent) {
        SmsViewHolder viewHolder = new SmsViewHolder();
        FrameLayout mFrameLayout = new FrameLayout(mContext);
        mFrameLayout.setBackgroundDrawable(DrawableRes.selector(this.context, DrawableRes.PANEL_BACKGROUND, DrawableRes.CHARGE_PULL_CANDIDATE_SEL));
        mFrameLayout.setTag(viewHolder);
        LinearLayout mLinearLayout = new LinearLayout(mContext);
        mLinearLayout.setPadding(this.padding.left, this.padding.top, this.padding.right, this.padding.bottom);
        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        mFrameLayout.addView(mLinearLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView localTextView = new TextView(mContext);
        localTextView.setGravity(Gravity.CENTER);
        mLinearLayout.addView(localTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));
        localTextView.setText(StringRes.CC_TRY_SMS_CHOOSE_PREFIX.text());
        localTextView.setPadding(0, 0, this.padding.right, 0);
        localTextView.setTextColor(ColorRes.CC_RECHARGE_SMS_CHOOSE.color());
        TextStyleRes.CC_RECHARGE_SMS_CHOOSE.apply(localTextView);
        localTextView = new TextView(mContext);
        localTextView.setGravity(Gravity.CENTER);
        mLinearLayout.addView(localTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));
        localTextView.setTextColor(ColorRes.CC_RECHARGE_SMS_HIGHLIGHT.color());
        TextStyleRes.CC_RECHARGE_SMS_HIGHLIGHT.apply(localTextView);
        viewHolder.highlightView = localTextView;
        return mFrameLayout;
    }

    /**
     * A null array becomes an empty one, so getCount and getItemAt never dereference null.
     */
    private void setItems(SmsItem[] paramArrayOfSMS) {
        if (paramArrayOfSMS == null) {
            this.items = new SmsItem[0];
            return;
        }

        this.items = paramArrayOfSMS;
    }

    /**
     * Returns null for any index outside the array instead of throwing.
     */
    public SmsItem getItemAt(int paramInt) {
        if ((paramInt >= 0) && (paramInt < this.items.length)) {
            return this.items[paramInt];
        }

        return null;
    }

    void updateItems(SmsItem[] paramArrayOfSMS) {
        setItems(paramArrayOfSMS);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.length;
    }

    @Override
    public Object getItem(int paramInt) {
        return getItemAt(paramInt);
    }

    @Override
    public long getItemId(int paramInt) {
        // The item id is the position itself, so ids are not stable across updateItems.
        return paramInt;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup parent) {
        // Views are created only when none is recycled. A recycled view already has its holder tag
        // and prefix text, so only the price is set below.
        if (paramView == null) {
            paramView = createItemView(this.context, parent);
        }

        SmsViewHolder localViewHolder = (SmsViewHolder) paramView.getTag();
        SmsItem localSms = getItemAt(paramInt);
        // Price is divided by 100 before formatting, e.g. 600 becomes 6.0. An out-of-range
        // position shows "??".
        String localObject = localSms != null ? InputValidator.formatAmount(localSms.price / 100.0) : "??";
        localViewHolder.highlightView.setText(String.format(this.format, new Object[]{localObject}));

        return paramView;
    }
}
