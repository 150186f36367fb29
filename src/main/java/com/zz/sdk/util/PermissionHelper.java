/*
 * Checks and requests the CALL_PHONE runtime permission that dialling support needs.
 */
package com.zz.sdk.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Runtime permission for dialling the support number.
 */
public final class PermissionHelper {
    /**
     * Request code passed to requestPermissions; the activity's permission-result callback gets it
     * back, which tells this request apart from others.
     */
    private static final int REQUEST_CALL_PHONE = 1;

    /**
     * Outside an IPC call this checks the app's own grant, and it is true only for
     * PERMISSION_GRANTED.
     */
    public static boolean hasCallPermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for CALL_PHONE (API 23+; earlier systems grant it at install). */
    public static void requestCallPermission(Activity activity) {
        activity.requestPermissions(new String[] {Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE);
    }
}
