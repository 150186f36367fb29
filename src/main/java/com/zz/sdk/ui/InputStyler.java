/*
 * Moves an EditText's caret to the end of its text. applyStyle and style only forward to apply.
 */
package com.zz.sdk.ui;

import android.widget.EditText;

/**
 * Common finish for an input field once it is set up or filled: the caret goes after the text.
 */
public final class InputStyler {

    public static void apply(EditText field) {
        field.setSelection(field.length());
    }

    public static void applyStyle(EditText field) {
        apply(field);
    }

    public static void style(EditText field) {
        apply(field);
    }
}
