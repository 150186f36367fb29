package com.zz.sdk.ui;

import android.view.KeyEvent;
import android.widget.TextView;

class ImeGoActionListener implements TextView.OnEditorActionListener {
    final   LoginDialogLayout owner;
    ImeGoActionListener(final LoginDialogLayout owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(final TextView textView, final int n, final KeyEvent keyEvent) {
        // Consumes only IME action 2 (EditorInfo.IME_ACTION_GO). Other actions get default
        // handling.
        return n == 2;
    }
}
