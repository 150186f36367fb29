package com.quicksdk.apiadapter;

import android.app.Activity;

/**
 * Stands in for the game-side framework that loads the plug-in: the channel's SDK adapter.
 */
public interface ISdkAdapter {
    void init(Activity activity);

    void exit(Activity activity);

    void checkUpdate(Activity activity);

    String getChannelSdkVersion();

    String getSdkSubVersion();

    boolean isShowExitDialog();
}
