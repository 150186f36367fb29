/*
 * Runs AccountManager.changePassword in an AsyncTask and hands its result back on the UI thread to
 * a TaskCallback.
 */
package com.zz.sdk.ui;

import android.os.AsyncTask;

import com.zz.sdk.model.ApiResult;
import com.zz.sdk.util.AccountManager;

/**
 * Starts a change-password task; its result goes to callback with payload.
 */
final class PasswordTaskFactory {

    /**
     * No instances; create is the only entry point.
     */
    private PasswordTaskFactory() {
    }

    static AsyncTask create(final AccountManager accountManager, final TaskCallback callback,
            final Object payload, final String user, final String oldPw, final String newPw) {
        AsyncTask task = new AsyncTask() {
            @Override
            protected Object doInBackground(Object... params) {
                return accountManager.changePassword(user, oldPw, newPw);
            }

            @Override
            protected void onPostExecute(Object result) {
                // The task itself goes along, so the callback can tell which task finished;
                // changePassword's result has to be an ApiResult for the cast to succeed.
                callback.onTaskComplete(this, payload, (ApiResult) result);
            }
        };
        task.execute();
        return task;
    }
}
