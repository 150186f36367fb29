/*
 * Per-cell holder kept in the view's tag; getView rewrites its price label.
 */
package com.zz.sdk.ui;

import android.widget.TextView;

class SmsViewHolder {
	public SmsViewHolder() {
	}

	TextView highlightView;
}
