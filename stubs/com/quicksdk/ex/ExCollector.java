package com.quicksdk.ex;

import android.util.Log;

/**
 * Stands in for the game-side framework that loads the plug-in: collects the errors the adapters
 * report (here they are only logged).
 */
public class ExCollector {
    public static void reportError(Throwable e, ExNode node) {
        Log.e("ExCollector", "error at " + node, e);
    }
}
