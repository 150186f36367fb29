/*
 * Editor-action listener that returns true for the IME Go action and false otherwise; it calls
 * nothing on the owner, so returning true only marks the action as handled.
 */
package com.zz.sdk.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ImeGoActionListener implements TextView.OnEditorActionListener {
    final   LoginDialogLayout owner;
    ImeGoActionListener(final LoginDialogLayout owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        // Consumes only IME_ACTION_GO. Other actions get default handling.
        return actionId == EditorInfo.IME_ACTION_GO;
    }
}
