/*
 * Gives a CountdownTask its timing, the text for the time left and the action to run when time is
 * up.
 */
package com.zz.sdk.ui;

/**
 * What a CountdownTask counts: seconds before the remaining time shows, seconds it then runs, the
 * label for the seconds left, and what happens when the time is up.
 */
interface CountdownPolicy {
    int getDelaySeconds();

    int getDurationSeconds();

    void onTimeout();

    String formatRemaining(int seconds);
}
