package com.quicksdk.notifier;

/**
 * Stands in for the game-side framework that loads the plug-in: told how init ended.
 */
public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
