/*
 * Supplies an AdapterView with SMS charge choices from a SmsItem array. Each cell is a framed row
 * with a fixed prefix label and a highlighted label showing the item's price put through the
 * caller's format string. createItemView builds a cell only when none is recycled, and the
 * SmsViewHolder tag leads back to its price label; updateItems swaps the array and notifies
 * observers so the view redraws.
 */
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

class SmsChooseAdapter extends BaseAdapter {
    private Context context;
    private SmsItem[] items;
    private int selectedIndex;
    /**
     * Passed to String.format with one string argument, the formatted price or "??".
     */
    private String format;
    /**
     * Read once from RectRes and reused as the row padding of every cell.
     */
    private Rect padding;

    SmsChooseAdapter(Context context, String format, SmsItem[] items) {
        this.context = context;
        this.format = format;
        this.padding = RectRes.CC_GRIDVIEW_SMS_PADDDING.rect();
        setItems(items);
    }

    private View createItemView(Context context, ViewGroup parent) {
        SmsViewHolder viewHolder = new SmsViewHolder();
        FrameLayout cell = new FrameLayout(context);
        cell.setBackgroundDrawable(DrawableRes.selector(this.context, DrawableRes.PANEL_BACKGROUND, DrawableRes.CHARGE_PULL_CANDIDATE_SEL));
        // The holder rides in the tag so getView can find the price label of a recycled cell.
        cell.setTag(viewHolder);
        LinearLayout row = new LinearLayout(context);
        row.setPadding(this.padding.left, this.padding.top, this.padding.right, this.padding.bottom);
        row.setOrientation(LinearLayout.HORIZONTAL);
        cell.addView(row, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        row.addView(label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));
        label.setText(StringRes.CC_TRY_SMS_CHOOSE_PREFIX.text());
        label.setPadding(0, 0, this.padding.right, 0);
        label.setTextColor(ColorRes.CC_RECHARGE_SMS_CHOOSE.color());
        TextStyleRes.CC_RECHARGE_SMS_CHOOSE.apply(label);
        // label is reused for the second TextView; only this one goes in the holder, since the
        // prefix never changes.
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        row.addView(label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));
        label.setTextColor(ColorRes.CC_RECHARGE_SMS_HIGHLIGHT.color());
        TextStyleRes.CC_RECHARGE_SMS_HIGHLIGHT.apply(label);
        viewHolder.highlightView = label;
        return cell;
    }

    /**
     * null becomes an empty array, so getCount and getItemAt never meet null.
     */
    private void setItems(SmsItem[] items) {
        if (items == null) {
            this.items = new SmsItem[0];
            return;
        }

        this.items = items;
    }

    /**
     * Any position outside 0 to length minus 1, negatives included, gives null instead of an
     * exception.
     */
    public SmsItem getItemAt(int position) {
        if ((position >= 0) && (position < this.items.length)) {
            return this.items[position];
        }

        return null;
    }

    void updateItems(SmsItem[] items) {
        setItems(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.length;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids shift when updateItems replaces the array.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createItemView(this.context, parent);
        }

        // A non-null convertView must come from createItemView, since its tag is cast to
        // SmsViewHolder.
        SmsViewHolder holder = (SmsViewHolder) convertView.getTag();
        SmsItem item = getItemAt(position);
        // price is divided by 100.0, so 150 becomes 1.5 before formatAmount; a missing item shows
        // "??".
        String price = item != null ? InputValidator.formatAmount(item.price / 100.0) : "??";
        holder.highlightView.setText(String.format(this.format, price));

        return convertView;
    }
}
