/*
 * Runs an account login off the UI thread. startLogin executes the task with an AccountManager, a
 * TaskCallback, a payload, the account and the password, and returns it so the caller can track or
 * cancel it. The callback and payload are kept only if the task is not cancelled when login
 * returns. onPostExecute hands the result over once and then drops both references.
 */
package com.zz.sdk.ui;

import android.os.AsyncTask;

import com.zz.sdk.model.ApiResult;
import com.zz.sdk.util.AccountManager;

class LoginTask extends AsyncTask {
    private TaskCallback callback;
    private Object payload;

    private LoginTask() {
    }

    protected static AsyncTask startLogin(final AccountManager accountManager, final TaskCallback taskCallback, final Object payload, final String account, final String password) {
        final LoginTask loginTask = new LoginTask();
        // The argument order must match the indices that loginInBackground reads: 0 is the
        // manager, 1 the callback, 2 the payload, 3 the account and 4 the password.
        loginTask.execute(accountManager, taskCallback, payload, account, password);
        return loginTask;
    }

    protected ApiResult loginInBackground(final Object... array) {
        final AccountManager accountManager = (AccountManager)array[0];
        final TaskCallback callback = (TaskCallback)array[1];
        final Object payload = array[2];
        final ApiResult result = accountManager.login((String)array[3], (String)array[4]);
        // Under AsyncTask rules a cancelled task goes to onCancelled instead of onPostExecute, so
        // its callback is never reached.
        if (!isCancelled()) {
            this.callback = callback;
            this.payload = payload;
        }
        return result;
    }

    protected void deliverResult(final ApiResult apiResult) {
        if (callback != null) {
            callback.onTaskComplete(this, payload, apiResult);
        }
        payload = null;
        callback = null;
    }

    @Override
    protected Object doInBackground(final Object[] array) {
        return loginInBackground(array);
    }

    @Override
    protected void onPostExecute(final Object result) {
        deliverResult((ApiResult) result);
    }
}
