package com.zz.sdk.model;

public class UsernameResult extends ApiResult {

    private static final long serialVersionUID = 1584296429216404270L;

    /**
     * Error messages.
     */
    final String[] MESSAGES = { "成功", "失败", "用户名已经存在" };

    @Override
    public String getErrorMessage() {
        return messageAt(MESSAGES, 0);
    }

    /**
     * @return whether the result code says the username already exists
     */
    public boolean isUsernameExists() {
        // Code 2 is the index of the "用户名已经存在" entry in MESSAGES; a null code returns false.
        return this.resultCode != null && 2 == this.resultCode.intValue();
    }
}
