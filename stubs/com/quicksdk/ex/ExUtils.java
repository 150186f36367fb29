package com.quicksdk.ex;

/**
 * Stands in for the game-side framework that loads the plug-in: error printing.
 */
public class ExUtils {
    public static void printThrowableInfo(Throwable e) {
        e.printStackTrace();
    }
}
