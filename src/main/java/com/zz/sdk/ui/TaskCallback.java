/*
 * Single callback for request tasks, receiving the task, the object it started with and its parsed
 * result.
 */
package com.zz.sdk.ui;

import android.os.AsyncTask;

import com.zz.sdk.model.ApiResult;

/** Receives the result of a finished request task, with the object the task was started with. */
interface TaskCallback {
    void onTaskComplete(AsyncTask task, Object payload, ApiResult result);
}
