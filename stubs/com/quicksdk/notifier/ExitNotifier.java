package com.quicksdk.notifier;

/**
 * Stands in for the game-side framework that loads the plug-in: told when the game may exit.
 */
public interface ExitNotifier {
    void onSuccess();
}
