package com.zz.sdk;

/**
 * Result of a successful login, sent to the adapter's handler.
 */
public class LoginCallbackInfo {
    /** The user id of the finished login. */
    public String authCode;
}
