package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

/**
 * Stands in for the game-side framework that loads the plug-in: told how a login ended.
 */
public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String message, String trace);
}
