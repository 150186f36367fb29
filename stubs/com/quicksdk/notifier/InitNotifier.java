package com.quicksdk.notifier;

/**
 * Stands in for the game-side framework that loads the plug-in: told when init has finished.
 */
public interface InitNotifier {
    void onSuccess();
}
