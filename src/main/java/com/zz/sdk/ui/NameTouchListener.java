/*
 * On a touch-down, if the name field is empty after trimming, fills it with the example name and
 * re-applies InputStyler. Returning false lets the field handle the touch as usual.
 */
package com.zz.sdk.ui;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

class NameTouchListener implements View.OnTouchListener {
	final RealNameDialog2 owner;

	NameTouchListener(RealNameDialog2 realNameDialog2) {
		owner = realNameDialog2;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			String name = owner.nameInput.getText().toString().trim();
			if ( TextUtils.isEmpty(name) ) {
				owner.nameInput.setText("张三");
				InputStyler.apply(owner.nameInput);
			}
		}
		return false;
	}
}
