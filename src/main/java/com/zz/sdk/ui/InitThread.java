/*
 * Reads the login name on a worker thread, then posts to owner.handler so that the hint text and
 * its layout change on that handler's thread.
 */
package com.zz.sdk.ui;

import android.text.TextUtils;
import android.view.View;

/**
 * Loads the bind page's hint off the UI thread and shows it through owner.handler. The views are
 * read only in the posted runnable, which runs after the page's constructor has built them.
 */
class InitThread extends Thread {
    final BindPhoneDialogLayout owner;

    InitThread(BindPhoneDialogLayout owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final String loginName = owner.config.getLoginName();
        owner.handler.post(new Runnable() {
            @Override
            public void run() {
                // With no login name the hint text stays as it was, but its layout still becomes
                // visible.
                if (!TextUtils.isEmpty(loginName))
                    owner.phoneHintText.setText("当前账号：" + loginName);
                owner.phoneHintLayout.setVisibility(View.VISIBLE);
            }
        });
    }
}
