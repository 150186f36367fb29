/*
 * On a finger-down touch of an ID input that is empty after trimming, inserts the sample ID number
 * and applies InputStyler to the field.
 */
package com.zz.sdk.ui;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

class IdTouchListener3 implements View.OnTouchListener {
    IdTouchListener3(RealNameView2 owner) {
        this.owner = owner;
    }

    final RealNameView2 owner;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        String text;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            text = this.owner.idInput.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                this.owner.idInput.setText("653130194511012659");
                InputStyler.apply(this.owner.idInput);
            }
        }

        // False leaves the event unconsumed, so the EditText still handles the touch itself.
        return false;
    }
}
