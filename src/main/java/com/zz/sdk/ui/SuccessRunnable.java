/*
 * Posted only after isSuccess() returned true, it hands the result to onChangeResult on the
 * handler's thread, where the new credentials are saved.
 */
package com.zz.sdk.ui;

import com.zz.sdk.model.ApiResult2;

class SuccessRunnable
    implements Runnable
{
    final ChangeRunnable parent;
    final ApiResult2 result;

    SuccessRunnable(ChangeRunnable changerunnable, ApiResult2 result)
    {
        parent = changerunnable;
        this.result = result;
    }

    public void run()
    {
        parent.owner.onChangeResult(result);
    }
}
