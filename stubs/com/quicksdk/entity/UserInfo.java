package com.quicksdk.entity;

/**
 * Stands in for the game-side framework that loads the plug-in: the logged-in user.
 */
public class UserInfo {
    private final String uid;

    public UserInfo(String uid) {
        this.uid = uid;
    }

    public String getUID() {
        return uid;
    }
}
