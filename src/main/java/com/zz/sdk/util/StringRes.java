/*
 * Keeps fixed label texts for the payment pages; each constant carries its text, which text()
 * returns.
 */
package com.zz.sdk.util;

/**
 * Fixed texts of the payment pages.
 */
public enum StringRes {
    /** Prefix label of an SMS amount cell. */
    CC_TRY_SMS_CHOOSE_PREFIX("短信充值");

    private final String text;

    StringRes(String text) {
        this.text = text;
    }

    public String text() {
        return text;
    }
}
