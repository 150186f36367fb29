/*
 * Runs one AccountManager.request call on an AsyncTask worker thread and hands the ApiResult to a
 * TaskCallback on the main thread. startRequest packs every argument into the execute varargs.
 * doInBackground then unpacks them by position, and onPostExecute passes the result to
 * deliverResult.
 */
package com.zz.sdk.ui;

import android.os.AsyncTask;
import com.zz.sdk.util.AccountManager;
import com.zz.sdk.model.ApiResult;

class RequestTask extends AsyncTask {

    private RequestTask() {
    }

    private TaskCallback callback;

    private Object data;

    protected static AsyncTask startRequest(AccountManager manager,
                                            TaskCallback callback, Object data, String phone, String code,
                                            String password, String userId, String authKey) {
        RequestTask worker = new RequestTask();
        // The order must match the casts in requestInBackground: 0 is the manager, 1 the callback,
        // 2 the data, and 3 to 7 the phone, code, password, userId and authKey strings.
        worker.execute(manager, callback, data, phone, code, password,
                userId, authKey);
        return worker;
    }

    protected ApiResult requestInBackground(Object... args) {
        AccountManager manager = (AccountManager) args[0];
        TaskCallback cb = (TaskCallback) args[1];
        Object data = args[2];
        ApiResult response = manager.request((String) args[3],
                (String) args[4], (String) args[5], (String) args[6],
                (String) args[7]);

        // The callback and data are stored only when the task was not cancelled. A cancelled task
        // keeps a null callback, so deliverResult reports nothing.
        if (!isCancelled()) {
            this.callback = cb;
            this.data = data;
        }

        return response;
    }

    protected void deliverResult(ApiResult response) {
        if (callback != null)
            callback.onTaskComplete(this, data, response);

        // Clearing both after delivery stops the finished task from keeping the callback and data
        // reachable.
        callback = null;
        data = null;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return requestInBackground(objects);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((ApiResult)result);
    }
}
