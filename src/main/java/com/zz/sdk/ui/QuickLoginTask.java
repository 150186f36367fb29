/*
 * Quick-login counterpart of LoginTask: startFetch executes it with an AccountManager, a
 * TaskCallback and a payload, in that order, and AccountManager.quickLogin runs on the worker
 * thread. The callback and payload are stored only if the task is not cancelled when quickLogin
 * returns. onPostExecute then passes the result to the callback once and clears both fields. Under
 * AsyncTask rules a cancelled task skips onPostExecute, so its callback is not invoked.
 */
package com.zz.sdk.ui;

import android.os.AsyncTask;

import com.zz.sdk.model.ApiResult;
import com.zz.sdk.util.AccountManager;

class QuickLoginTask extends AsyncTask
{

    private QuickLoginTask()
    {
    }

    protected static AsyncTask startFetch(AccountManager accountmanager, TaskCallback taskcallback, Object payload)
    {
        QuickLoginTask quicklogintask = new QuickLoginTask();
        quicklogintask.execute(accountmanager, taskcallback, payload);
        return quicklogintask;
    }

    protected ApiResult fetchInBackground(Object... params)
    {
    	AccountManager accountmanager = (AccountManager)params[0];
    	TaskCallback taskcallback = (TaskCallback)params[1];
        Object payload = params[2];
        ApiResult result = accountmanager.quickLogin();
        if (!isCancelled())
        {
            callback = taskcallback;
            this.payload = payload;
        }
        return result;
    }

    protected void deliverResult(ApiResult apiresult)
    {
        if (callback != null)
            callback.onTaskComplete(this, payload, apiresult);
        callback = null;
        payload = null;
    }
    
	@Override
	protected Object doInBackground(Object[] params) {
		return fetchInBackground(params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
        deliverResult((ApiResult)result);
	}

    private TaskCallback callback;
    private Object payload;
}
