package com.quicksdk.ex;

/**
 * Stands in for the game-side framework that loads the plug-in: where an error happened.
 */
public enum ExNode {
    INIT, EXIT
}
