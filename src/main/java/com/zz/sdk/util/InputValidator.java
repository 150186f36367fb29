/*
 * Checks text fields for any character other than letters, digits and @ . _ -, and toasts the
 * caller's message when one is found. It also has small helpers for toasts, the app key and amount
 * text. The check itself is in isValid. The other boolean methods take the same arguments and
 * return its result unchanged, so each of them shows the same toast. showTip only forwards to
 * showMessage.
 */
package com.zz.sdk.util;

import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import com.zz.sdk.SDKManager;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * Input checks and small helpers for the SDK pages.
 */
public final class InputValidator {
    /** Anything but letters, digits and the characters of an e-mail address. */
    private static final Pattern FORBIDDEN = Pattern.compile("[^A-Za-z0-9@._-]");

    /**
     * Returns true, and shows message, when the field holds a space or another special
     * character. Callers go on only on false.
     */
    public static boolean isValid(EditText field, String message) {
        // find() stops at the first match anywhere in the text, so "ab c" (a space) and "a#b" both
        // trip it, while "a.b@c_d-1" passes. An empty field has nothing to match, so it returns
        // false and shows no toast.
        if (FORBIDDEN.matcher(field.getText()).find()) {
            showMessage(field.getContext(), message, true);
            return true;
        }
        return false;
    }

    public static boolean isInvalid(EditText field, String message) {
        return isValid(field, message);
    }

    public static boolean hasIllegalChars(EditText field, String message) {
        return isValid(field, message);
    }

    public static boolean containsInvalidChars(EditText field, String message) {
        return isValid(field, message);
    }

    public static boolean containsForbidden(EditText field, String message) {
        return isValid(field, message);
    }

    public static boolean hasSpecialChars(EditText field, String message) {
        return isValid(field, message);
    }

    public static boolean checkField(EditText field, String message) {
        return isValid(field, message);
    }

    /** Toasts message; shortly when shortTime is true, else for the long duration. */
    public static void showMessage(Context context, String message, boolean shortTime) {
        Toast.makeText(context, message, shortTime ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }

    public static void showTip(Context context, String message, boolean shortTime) {
        showMessage(context, message, shortTime);
    }

    /**
     * Reads the key SDKManager holds; in the tests this is the channel_app_key config value read
     * at init.
     */
    public static String getAppKey() {
        return SDKManager.getAppKey();
    }

    /** Formats an amount in yuan without trailing zeros, e.g. 6.0 as "6" and 0.5 as "0.5". */
    public static String formatAmount(double amount) {
        // "0.##" keeps at most two decimals, so 1.234 shows as 1.23. A new format is built on each
        // call, so no DecimalFormat instance is shared between threads.
        return new DecimalFormat("0.##").format(amount);
    }
}
