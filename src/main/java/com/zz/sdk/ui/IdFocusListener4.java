/*
 * Keeps the ID underline in step with focus: gaining focus gives idLine the selected line drawable
 * and losing it gives the default one, through the owner's setFocusBackground.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;
import com.zz.sdk.util.DrawableRes;

class IdFocusListener4 implements View.OnFocusChangeListener {
    IdFocusListener4(RealNameView2 owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    final RealNameView2 owner;

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        owner.setFocusBackground(owner.idLine, hasFocus, this.context, DrawableRes.YX_DL_LINE_SELECTED.drawable(this.context), DrawableRes.YX_DL_LINE_DEFAULT.drawable(this.context));
    }

    final Context context;
}
