/*
 * An EditText whose styling methods all end in one call to InputStyler.apply(this).
 */
package com.zz.sdk.view.widget;

import android.content.Context;
import android.widget.EditText;

import com.zz.sdk.ui.InputStyler;

/**
 * Text field of the SDK pages. Its no-argument extras are one operation: the common finish of
 * {@link InputStyler#apply}; the input type stays as the page set it.
 */
public class InputField extends EditText {

    /**
     * Only the Context constructor exists, so the field is built in code; an XML layout cannot
     * inflate it.
     */
    public InputField(Context context) {
        super(context);
    }

    public void applyStyle() {
        InputStyler.apply(this);
    }

    public void setupStyle() {
        applyStyle();
    }

    public void setupInput() {
        applyStyle();
    }

    /**
     * Each of these re-runs InputStyler.apply when called again; markAsPassword changes no input
     * type by itself.
     */
    public void refresh() {
        applyStyle();
    }

    public void markAsPassword() {
        applyStyle();
    }
}
