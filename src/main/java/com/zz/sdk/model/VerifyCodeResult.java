/*
 * Reads a code-check reply: ApiResult parses the shared fields, then the reset token is stored for
 * getToken.
 */
package com.zz.sdk.model;

import org.json.JSONObject;

/**
 * Reply of a password-reset code check: a one-time reset token.
 */
public class VerifyCodeResult extends ApiResult {

    private static final long serialVersionUID = 7370961364729935846L;

    private String token;

    public String getToken() {
        return token;
    }

    @Override
    public void fromJson(JSONObject json) {
        if (json != null) {
            super.fromJson(json);
            // Stays null when the key is missing or json is null.
            token = json.optString("token", null);
        }
    }
}
