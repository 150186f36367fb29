package com.quicksdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the game-side framework that loads the plug-in: extra channel settings the game
 * hands in.
 */
public class Extend {
    private static final Extend INSTANCE = new Extend();

    private final Map<String, String> extras = new HashMap<String, String>();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public String getExtrasConfig(String key) {
        return extras.get(key);
    }

    public void setExtrasConfig(String key, String value) {
        extras.put(key, value);
    }
}
