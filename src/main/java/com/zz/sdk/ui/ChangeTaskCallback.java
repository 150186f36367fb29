package com.zz.sdk.ui;

import android.os.AsyncTask;
import com.zz.sdk.model.ApiResult;

/**
 * Callback for tasks made in submitChange. Its only job is to release the finished task from the
 * view.
 */
class ChangeTaskCallback
    implements TaskCallback
{
    final PasswordChangeView owner;

    ChangeTaskCallback(PasswordChangeView owner)
    {
        this.owner = owner;
    }

    public void onTaskComplete(AsyncTask asynctask, Object obj, ApiResult apiresult)
    {
        // Only releases the finished task; the result is not handled here.
        owner.clearTaskIfCurrent(asynctask);
    }
}
