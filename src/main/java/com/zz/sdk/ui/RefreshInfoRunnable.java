package com.zz.sdk.ui;

import android.text.TextUtils;
import com.zz.sdk.core.SessionStore;

class RefreshInfoRunnable implements Runnable {

    RefreshInfoRunnable(RegisterView2 parent) {
        this.owner = parent;
    }

    final RegisterView2 owner;

    /**
     * Does nothing once the progress dialog is gone or was never created.
     */
    public void run() {
        // 进度框仍在显示时，发起注册流程
        if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
            if (TextUtils.isEmpty(SessionStore.getInstance(owner.context).savedName)
                    || TextUtils.isEmpty(SessionStore.getInstance(owner.context).savedIdNumber)) {
                // A missing savedName or savedIdNumber only sets the flag. Registration still starts
                // with whatever values are there, even empty ones.
                owner.authRequired = true;
            }
            owner.startRegister(owner.savedPhone, owner.savedCode, owner.savedPassword,
                    SessionStore.getInstance(owner.context).savedName, SessionStore.getInstance(owner.context).savedIdNumber);
        }
    }
}
