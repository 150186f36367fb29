/*
 * Answers one question under seven names: whether SDKManager runs in the common edition. isPublic
 * forwards to SDKManager.isCommon and the other six forward to isPublic, so all seven always
 * agree. In the tests the flag comes from the channel_app_isCommon config value read at init.
 */
package com.zz.sdk.util;

import com.zz.sdk.SDKManager;

/**
 * Despite the name, one flag: true in the generic (public, unbranded) edition, which shows the
 * generic logo, agreement and contacts. All seven names read it.
 */
public final class LocaleUtil {

    public static boolean isPublic() {
        return SDKManager.isCommon();
    }

    public static boolean isChinese() {
        return isPublic();
    }

    public static boolean isCommonVersion() {
        return isPublic();
    }

    public static boolean isCommonEdition() {
        return isPublic();
    }

    public static boolean isChina() {
        return isPublic();
    }

    public static boolean isPublicVersion() {
        return isPublic();
    }

    public static boolean useGenericAgreement() {
        return isPublic();
    }
}
