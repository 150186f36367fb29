/*
 * Saves login accounts as a JSON array in one SharedPreferences string. The newest account is
 * first, and each account name appears at most once. getRecords parses the array, and addRecord
 * rebuilds it with the new entry at the front. Both methods lock on the single instance, so the
 * read-modify-write in addRecord cannot interleave with another call on it.
 */
package com.zz.sdk.data;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Accounts that logged in on this device, newest first, kept in SharedPreferences.
 */
public class AccountRecordStore {
    private static final String KEY_RECORDS = "records";
    private static AccountRecordStore instance;

    private final SharedPreferences prefs;

    private AccountRecordStore(Context context) {
        // The application context is used, so the singleton does not hold on to the activity that
        // first asked for it.
        prefs = context.getApplicationContext().getSharedPreferences("zz_sdk_account_records",
                Context.MODE_PRIVATE);
    }

    public static synchronized AccountRecordStore getInstance(Context context) {
        if (instance == null) {
            instance = new AccountRecordStore(context);
        }
        return instance;
    }

    /** Returns the saved accounts, newest first, or null when none was saved yet. */
    public synchronized AccountRecord[] getRecords() {
        // A missing key means nothing was ever saved, and that returns null rather than an empty
        // array.
        String json = prefs.getString(KEY_RECORDS, null);
        if (json == null) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(json);
            AccountRecord[] records = new AccountRecord[array.length()];
            for (int i = 0; i < records.length; i++) {
                JSONObject item = array.getJSONObject(i);
                // A missing "account" or "password" in any item throws JSONException, which makes
                // the whole list unreadable.
                records[i] = new AccountRecord(item.getString("account"), item.getString("password"));
            }
            return records;
        } catch (JSONException e) {
            // Unreadable JSON is reported the same way as no records, so the next addRecord
            // overwrites it with a one-entry list.
            return null;
        }
    }

    /** Saves account with its password as the newest record, replacing an older one. */
    public synchronized void addRecord(String account, String password) {
        List<AccountRecord> records = new ArrayList<AccountRecord>();
        // The new entry goes first and older entries with the same account are skipped. For
        // example, stored [b, a] plus a gives [a, b], with a's new password.
        records.add(new AccountRecord(account, password));
        AccountRecord[] old = getRecords();
        if (old != null) {
            for (AccountRecord record : old) {
                if (!record.account.equals(account)) {
                    records.add(record);
                }
            }
        }
        JSONArray array = new JSONArray();
        try {
            for (AccountRecord record : records) {
                array.put(new JSONObject().put("account", record.account).put("password", record.password));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // apply writes to disk in the background, but the in-memory prefs update right away, so a
        // following getRecords already sees the new list.
        prefs.edit().putString(KEY_RECORDS, array.toString()).apply();
    }
}
