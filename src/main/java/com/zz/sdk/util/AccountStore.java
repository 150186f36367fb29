/*
 * Stores string markers in a private preferences file of their own, apart from the account file.
 * put writes with apply, so getString sees the value at once while the disk write finishes later.
 */
package com.zz.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per-account markers kept on the device, keyed by login name; "saved" means the account card
 * was saved to the gallery.
 */
public final class AccountStore {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("zz_sdk_account_marks", Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** Returns the value stored under key, or null. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }
}
