/*
 * On a touch-down, if the ID field is empty after trimming, fills it with the example ID number
 * and re-applies InputStyler. Returning false lets the field handle the touch as usual.
 */
package com.zz.sdk.ui;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

class IdTouchListener implements View.OnTouchListener {
	final RealNameDialog2 owner;

	IdTouchListener(RealNameDialog2 realNameDialog2) {
		owner = realNameDialog2;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			String idNumber = owner.idInput.getText().toString().trim();
			if ( TextUtils.isEmpty(idNumber) ) {
				owner.idInput.setText("123456789012345678");
				InputStyler.apply(owner.idInput);
			}
		}
		return false;
	}
}
