/*
 * Adds the credential-error code and a userId to the base result, read by fromJson after the
 * shared fields.
 */
package com.zz.sdk.model;

import org.json.JSONObject;

/**
 * Result of a password change.
 */
public class ApiResult2 extends ApiResult {

    private static final long serialVersionUID = -2617412466131349410L;

    /**
     * Code of a wrong account or old password.
     */
    public static final int CODE_CREDENTIAL_ERROR = 2;

    public String userId;

    public boolean isCredentialError() {
        // Code 2 also makes isError true, since it is non-zero.
        return resultCode != null && resultCode.intValue() == CODE_CREDENTIAL_ERROR;
    }

    @Override
    public void fromJson(JSONObject json) {
        if (json != null) {
            super.fromJson(json);
            userId = json.optString("userId", null);
        }
    }
}
