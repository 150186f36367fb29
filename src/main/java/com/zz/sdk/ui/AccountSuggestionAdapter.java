/*
 * Serves saved accounts to an autocomplete field. The Filter keeps the records whose account
 * starts with the typed text, ignoring case, and publishes them into shown. Every position-based
 * getter reads shown, so a position is only valid against the latest published list. records holds
 * the full set, and addRecord reloads it from AccountRecordStore and resets shown to everything.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zz.sdk.data.AccountRecord;
import com.zz.sdk.data.AccountRecordStore;
import com.zz.sdk.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved accounts offered under the login page's account field, filtered by the typed prefix.
 * Positions refer to the filtered list.
 */
class AccountSuggestionAdapter extends BaseAdapter implements Filterable {
    private final Context context;
    /**
     * The full set the filter scans; only addRecord replaces it.
     */
    private AccountRecord[] records;
    private AccountRecord[] shown;

    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            List<AccountRecord> matches = new ArrayList<AccountRecord>();
            // A null prefix keeps every record. regionMatches with ignoreCase compares the first
            // prefix.length() characters, so "ab" keeps "AbC" but not "xab", and a prefix longer
            // than the account never matches.
            for (AccountRecord record : records) {
                if (prefix == null
                        || record.account.regionMatches(true, 0, prefix.toString(), 0, prefix.length())) {
                    matches.add(record);
                }
            }
            FilterResults results = new FilterResults();
            results.values = matches.toArray(new AccountRecord[matches.size()]);
            results.count = matches.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence prefix, FilterResults results) {
            // Android runs publishResults on the UI thread, so swapping shown and notifying here
            // keeps getCount and getView in step.
            shown = (AccountRecord[]) results.values;
            notifyDataSetChanged();
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Choosing a suggestion puts only its account text into the field.
            return ((AccountRecord) resultValue).account;
        }
    };

    AccountSuggestionAdapter(Context context, AccountRecord[] records) {
        this.context = context;
        this.records = records;
        this.shown = records;
    }

    /**
     * Both getters index the filtered list, so a position from a click must be used before the
     * next filter result replaces shown.
     */
    String getAccount(int position) {
        return shown[position].account;
    }

    String getPassword(int position) {
        return shown[position].password;
    }

    /** Saves a logged-in account on the device and lists it first. */
    void addRecord(String account, String password) {
        AccountRecordStore store = AccountRecordStore.getInstance(context);
        store.addRecord(account, password);
        // shown resets to the full reloaded list, so any filter in force is dropped until the text
        // changes again.
        records = store.getRecords();
        shown = records;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shown.length;
    }

    @Override
    public Object getItem(int position) {
        return shown[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only this adapter creates these rows, so a recycled one is already styled and needs new
        // text only.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(context);
            int padding = DensityUtil.dip2px(context, 10);
            view.setPadding(padding, padding, padding, padding);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            view.setTextColor(0xff333333);
        }
        view.setText(shown[position].account);
        return view;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }
}
