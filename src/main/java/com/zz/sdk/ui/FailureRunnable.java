/*
 * Runs on the owner's handler after a failed change and shows a short toast that puts the result's
 * error message after a fixed failure text.
 */
package com.zz.sdk.ui;

import android.widget.Toast;
import com.zz.sdk.model.ApiResult2;

class FailureRunnable
    implements Runnable
{
    final ChangeRunnable parent;
    final ApiResult2 result;

    FailureRunnable(ChangeRunnable changerunnable, ApiResult2 result)
    {
        parent = changerunnable;
        this.result = result;
    }

    public void run()
    {
        Toast.makeText(parent.owner.context, "修改密码失败：" + result.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }
}
