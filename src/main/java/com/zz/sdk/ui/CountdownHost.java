/*
 * Builds a modal wait popup with a label, a summary and a cancel button, each tagged with a ViewId
 * code so that the setters can find them by id. showPopup creates the popup and schedules a
 * CountdownTask given this host. activeTask holds the last scheduled task, so isActiveTask is
 * false for a task from an earlier popup. The setters need showPopup to have run, since they look
 * views up in popup. Clicks from the cancel button and from subclass views go through onClick.
 */
package com.zz.sdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zz.sdk.util.DensityUtil;
import com.zz.sdk.util.DrawableRes;

/**
 * Base page with a wait popup. While the popup shows, a CountdownTask ticks under a CountdownPolicy
 * and fills the popup's summary label. The BT_ and LL_ controls share one click switch: cancel
 * closes the popup, page actions go to uiHandler as what = 65536 + the view id.
 */
abstract class CountdownHost extends LinearLayout implements View.OnClickListener {
    /**
     * Must be set before a BT_EXIT or BT_OPTION click reaches onClick.
     */
    Handler uiHandler;
    /**
     * Replaced on each showPopup call, and null until the first one.
     */
    private Dialog popup;
    private Runnable activeTask;

    CountdownHost(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Shows the wait popup (label, hidden summary, cancel button offered by setFinished) and starts
     * its countdown. Back does not close it.
     */
    Dialog showPopup(CharSequence label, CountdownPolicy policy) {
        Context context = getContext();
        LinearLayout panel = new LinearLayout(context);
        panel.setId(ViewId.ACT_POPUP.getCode());
        panel.setOrientation(VERTICAL);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = DensityUtil.dip2px(context, 20.0f);
        panel.setPadding(pad, pad, pad, pad);
        panel.setBackgroundDrawable(DrawableRes.LOGIN_BACK.getDrawable(context));
        TextView waitLabel = new TextView(context);
        waitLabel.setId(ViewId.TV_POPUP_WAIT_LABEL.getCode());
        waitLabel.setTextColor(Color.rgb(255, 113, 1));
        waitLabel.setTextSize(16.0f);
        waitLabel.setText(label);
        panel.addView(waitLabel, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView summary = new TextView(context);
        summary.setId(ViewId.TV_POPUP_WAIT_LABEL_SUMMARY.getCode());
        summary.setVisibility(GONE);
        panel.addView(summary, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Button cancel = new Button(context);
        cancel.setId(ViewId.BT_CANCEL.getCode());
        cancel.setText("取消");
        cancel.setVisibility(GONE);
        cancel.setOnClickListener(this);
        panel.addView(cancel, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popup = new Dialog(context);
        popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setContentView(panel);
        popup.setCancelable(false);
        popup.show();
        // schedule() returns the runnable kept as activeTask. A task scheduled for an older popup
        // then fails isActiveTask.
        activeTask = new CountdownTask(this, policy).schedule();
        return popup;
    }

    void dismissPanel() {
        // Guarded, so a call with no popup, or with one already closed, does nothing.
        if (isShowing()) {
            popup.dismiss();
        }
    }

    boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    boolean isActiveTask(Runnable task) {
        return task == activeTask;
    }

    void setViewVisibility(ViewId id, int visibility) {
        // Requires an earlier showPopup call, since popup is null before it.
        popup.findViewById(id.getCode()).setVisibility(visibility);
    }

    void setViewText(ViewId id, CharSequence text) {
        ((TextView) popup.findViewById(id.getCode())).setText(text);
    }

    /** The wait has run its time: the popup offers its cancel button. */
    void setFinished(boolean finished) {
        setViewVisibility(ViewId.BT_CANCEL, finished ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // The ButtonActionMapper table turns the ViewId ordinal of the clicked view into the case
        // numbers below.
        switch (ButtonActionMapper.$SwitchMap$com$zz$sdk$ui$ViewId[ViewId.fromCode(v.getId()).ordinal()]) {
            case 1: // BT_CANCEL
            case 2: // LL_CANCEL
                dismissPanel();
                break;
            case 3: // BT_EXIT
            case 4: // BT_OPTION
                // The message code is the view id plus an offset, e.g. a view id of 5 gives what
                // 65541.
                uiHandler.sendEmptyMessage(65536 + v.getId());
                break;
            default: // ACT_POPUP and the rest do nothing
                break;
        }
    }
}
