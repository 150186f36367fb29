/*
 * Pairs an account name with its password as one saved entry, read and written by
 * AccountRecordStore.
 */
package com.zz.sdk.data;

/**
 * An account that logged in on this device, offered in the login page's account list.
 */
public class AccountRecord {
    public final String account;
    public final String password;

    public AccountRecord(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
