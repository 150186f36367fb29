/*
 * Posted to the main handler when the change fails; it shows a long toast with a fixed prefix and
 * the server's message, and leaves the screen open for another try.
 */
package com.zz.sdk.ui;

import android.widget.Toast;
import com.zz.sdk.model.ApiResult2;

class PasswordChangeFailure implements Runnable {
    final ChangePasswordTask task;
    final ApiResult2 result;

    PasswordChangeFailure(ChangePasswordTask task, ApiResult2 result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        Toast.makeText(this.task.listener.owner.context, "修改密码失败：" + this.result.getMessage(), Toast.LENGTH_LONG).show();
    }
}
