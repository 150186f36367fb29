/*
 * Extends ApiResult with four string fields, read by the same fromJson pass after the shared code
 * and message.
 */
package com.zz.sdk.model;

import org.json.JSONObject;

/**
 * Customer-service contacts shown on the password pages.
 */
public class AccountInfo extends ApiResult {

    private static final long serialVersionUID = -3935416305839153180L;

    private String phone;
    private String email;
    private String account;
    private String password;

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public void fromJson(JSONObject json) {
        if (json != null) {
            // The parent reads code and message first, so isSuccess and getMessage work on this
            // type as well.
            super.fromJson(json);
            // Any of these keys that is absent is left as null.
            phone = json.optString("phone", null);
            email = json.optString("email", null);
            account = json.optString("account", null);
            password = json.optString("password", null);
        }
    }
}
