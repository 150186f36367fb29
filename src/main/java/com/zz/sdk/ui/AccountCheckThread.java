/*
 * Background check that fetches account info for the owning view and, only on success, posts a
 * locale-dependent text updater to the view's workHandler so the update runs on that handler's
 * thread.
 */
package com.zz.sdk.ui;

import com.zz.sdk.util.LocaleUtil;
import com.zz.sdk.model.AccountInfo;

class AccountCheckThread extends Thread {
    final FindPasswordView owner;

    public AccountCheckThread(FindPasswordView view) {
        this.owner = view;
    }

    @Override
    public void run() {
        AccountInfo info = this.owner.authService.fetchAccountInfo("1");
        if (info.isSuccess()) {
            if (LocaleUtil.isChinese())
                this.owner.workHandler.post(new InfoTextUpdater(this, info));
            else this.owner.workHandler.post(new InfoTextUpdaterAlt(this, info));
        }
    }
}
