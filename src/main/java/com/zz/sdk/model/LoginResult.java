/*
 * Fills a login or registration reply from JSON: ApiResult reads the shared fields first, then the
 * account fields are read here.
 */
package com.zz.sdk.model;

import org.json.JSONObject;

/**
 * Reply of a login or a registration.
 */
public class LoginResult extends ApiResult {

    private static final long serialVersionUID = 5502786457036305383L;

    public String userId;
    /**
     * 0 real name on record, 1 real-name form suggested, 2 form required.
     */
    public int realNameStatus;
    public String loginName;
    public String token;

    @Override
    public void fromJson(JSONObject json) {
        // A null object leaves every field, the inherited ones included, as it was.
        if (json != null) {
            super.fromJson(json);
            userId = json.optString("userId", null);
            // The JSON key is idStatus, and when it is absent optInt yields 0, which means a real
            // name is on record.
            realNameStatus = json.optInt("idStatus");
            loginName = json.optString("loginName", null);
            token = json.optString("token", null);
        }
    }
}
