/*
 * Checks AccountSuggestionAdapter's account history. Records added to one adapter are stored
 * through AccountRecordStore, so a new adapter built from the store sees them newest first; a
 * re-added account moves to the front with its newest password. Prefix filtering completes
 * asynchronously, so the helper polls the count.
 */
package com.zz.sdk.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zz.sdk.SdkTestCase;
import com.zz.sdk.data.AccountRecord;
import com.zz.sdk.data.AccountRecordStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AccountSuggestionAdapterTest extends SdkTestCase {

    private static void filter(final AccountSuggestionAdapter adapter, String prefix, final int count)
            throws Exception {
        // Filtering completes after this call returns, so the count is polled until it reaches the
        // expected value.
        adapter.getFilter().filter(prefix);
        waitUntil(new Check() {
            public boolean holds() {
                return adapter.getCount() == count;
            }
        });
    }

    @Test
    public void historyPersistsNewestFirstAndFiltersByPrefix() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AccountSuggestionAdapter first = new AccountSuggestionAdapter(app, new AccountRecord[0]);
        first.addRecord("alpha1", "pw1");
        first.addRecord("beta22", "pw2");
        first.addRecord("Alpine", "pw3");
        // Re-adding alpha1 replaces its entry instead of adding a fourth.
        first.addRecord("alpha1", "pw4");
        assertEquals(3, first.getCount());

        AccountSuggestionAdapter fresh = new AccountSuggestionAdapter(app,
                AccountRecordStore.getInstance(app).getRecords());
        assertEquals(3, fresh.getCount());
        assertEquals("alpha1", fresh.getAccount(0));
        assertEquals("pw4", fresh.getPassword(0));
        // The prefix ignores case: "AL" keeps alpha1 and Alpine, in that order.
        filter(fresh, "AL", 2);
        assertEquals("Alpine", fresh.getAccount(1));
        assertEquals("pw3", fresh.getPassword(1));
        filter(fresh, "b", 1);
        assertEquals("beta22", fresh.getAccount(0));
        assertEquals("beta22", fresh.getFilter().convertResultToString(fresh.getItem(0)));
        filter(fresh, "x", 0);
        // An empty prefix brings back all three records.
        filter(fresh, "", 3);
    }
}
