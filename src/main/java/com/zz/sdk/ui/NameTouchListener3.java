/*
 * Fills an empty name input with a sample name when it is touched, then applies InputStyler to it.
 */
package com.zz.sdk.ui;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

class NameTouchListener3 implements View.OnTouchListener {
    NameTouchListener3(RealNameView2 owner) {
        this.owner = owner;
    }

    final RealNameView2 owner;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN counts, so the sample is inserted once per touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            String text = this.owner.nameInput.getText().toString().trim();
            // Whitespace-only text counts as empty because of the trim, and is replaced too.
            if (TextUtils.isEmpty(text)) {
                this.owner.nameInput.setText("张三");
                InputStyler.apply(this.owner.nameInput);
            }
        }

        return false;
    }
}
