package com.quicksdk.notifier;

/**
 * Stands in for the game-side framework that loads the plug-in: told how a payment ended.
 */
public interface PayNotifier {
    void onSuccess();

    void onCancel();

    void onFailed();
}
