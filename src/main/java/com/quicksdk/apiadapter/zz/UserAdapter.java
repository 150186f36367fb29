/*
 * Opens the SDK login window and turns its reported user id into a UserInfo for the game. login
 * only starts the window; SdkAdapter's handler later calls onLogin with the result.
 */
package com.quicksdk.apiadapter.zz;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.zz.sdk.SDKManager;

public class UserAdapter {
    private static class AdapterHolder {
        private static final UserAdapter INSTANCE = new UserAdapter();
    }

    private final String tag = "channel.zz";

    private UserInfo userInfo;

    public static UserAdapter getInstance() {
        return AdapterHolder.INSTANCE;
    }

    public void login(Activity activity) {
        Log.d(tag, "=>login");
        SDKManager.showLoginView(activity, SdkAdapter.getInstance().getHandler(), SdkAdapter.MSG_LOGIN_CALLBACK);
    }

    public void onLogin(String userId) {
        Log.d(tag, "=>onLogin userId:" + userId);
        // Each login replaces the stored user, even when no notifier is registered to hear about
        // it.
        userInfo = new UserInfo(userId);
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onSuccess(userInfo);
        }
    }

    /**
     * @return the logged-in user, or null before the first login
     */
    public UserInfo getUserInfo(Activity activity) {
        return userInfo;
    }
}
