/*
 * Fixed opaque ARGB text colours; get and color return the same value as getColor.
 */
package com.zz.sdk.util;

/**
 * Text colours of the SDK pages.
 */
public enum ColorRes {
    /** Page titles. */
    LOGIN_DIALOG_TITLE_TEXT(0xff979a9a),
    /** Prefix label of an SMS amount cell. */
    CC_RECHARGE_SMS_CHOOSE(0xff666666),
    /** Price of an SMS amount cell. */
    CC_RECHARGE_SMS_HIGHLIGHT(0xffff7101);

    private final int color;

    ColorRes(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public int get() {
        return getColor();
    }

    public int color() {
        return getColor();
    }
}
