/*
 * Handles result codes for saving an account image: codes 0, 1 and 2 each hide the wait dialog,
 * show a toast and reload the panel, and any other code is ignored.
 */
package com.zz.sdk.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zz.sdk.util.AccountStore;
import com.zz.sdk.util.DebugLog;

class SaveResultHandler extends Handler {

    final LoginPanel owner;

    SaveResultHandler(LoginPanel loginPanel) {
        this.owner = loginPanel;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0: {
                this.owner.hideWaitDialog();
                Toast.makeText(this.owner.context, "账号已保存到相册", Toast.LENGTH_SHORT).show();
                DebugLog.log("CachedLoginName:" + this.owner.account.getLoginName());
                // Only the success case records the login name in AccountStore, marked "saved",
                // before reloading.
                AccountStore.put(this.owner.context, this.owner.account.getLoginName(), "saved");
                this.owner.reload(this.owner.context);
                return;
            }
            case 1: {
                this.owner.hideWaitDialog();
                Toast.makeText(this.owner.context, "", Toast.LENGTH_SHORT).show();
                this.owner.reload(this.owner.context);
                return;
            }
            case 2: {
                this.owner.hideWaitDialog();
                // Code 2 uses a long toast that points the user to granting storage permission.
                Toast.makeText(this.owner.context, "保存失败\n请到(设置-应用管理)开启存储权限", Toast.LENGTH_LONG).show();
                this.owner.reload(this.owner.context);
                return;
            }
            default: {
                return;
            }
        }
    }
}
