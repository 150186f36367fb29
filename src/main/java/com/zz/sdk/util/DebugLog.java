/*
 * Writes a message to logcat at debug level under one fixed tag.
 */
package com.zz.sdk.util;

import android.util.Log;

/**
 * SDK debug log.
 */
public final class DebugLog {
    public static void log(String message) {
        Log.d("zz_sdk", message);
    }
}
