package com.zz.sdk.util;

import android.util.Log;

/**
 * SDK debug log. Some messages carry phone numbers, login names or pay data, so a release can
 * turn it off with {@link #enabled}.
 */
public final class DebugLog {
    public static boolean enabled = true;

    public static void log(String message) {
        if (enabled) {
            Log.d("zz_sdk", message);
        }
    }
}
