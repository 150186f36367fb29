/*
 * A two-call interface the float's panel uses to report when it opens and closes.
 */
package com.zz.sdk;

/**
 * Told when the float's panel opens and closes, so the game can mute and unmute.
 */
public interface FloatSoundCallback {
    void onExitFloat();

    void onStartFloat();
}
