/*
 * Maps pay-page errors to the text toasted for them; the pay test expects this text when the
 * server port refuses connections.
 */
package com.zz.sdk.util;

/**
 * Errors the pay page shows, each with its text for the player.
 */
public enum ResultCode {
    CC_TRY_CONNECT_SERVER_FAILED("连接服务器失败，请稍候重试");

    private final String text;

    ResultCode(String text) {
        this.text = text;
    }

    public String text() {
        return text;
    }
}
