/*
 * Runs on its own thread, asks apiClient for account info and, on success, posts a UI-thread
 * update of ForgotPasswordView's two service texts.
 */
package com.zz.sdk.ui;

import com.zz.sdk.model.AccountInfo;
import com.zz.sdk.util.LocaleUtil;

/**
 * Loads the service contacts in the background and writes them into ForgotPasswordView's texts;
 * on failure the texts set in buildLayout stay.
 */
class PrefetchTask extends Thread {
    final ForgotPasswordView owner;

    PrefetchTask(ForgotPasswordView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The blocking call runs here on the worker thread; a failed reply leaves the texts
        // untouched.
        final AccountInfo info = owner.apiClient.fetchAccountInfo("1");
        if (info.isSuccess()) {
            owner.handler.post(new Runnable() {
                @Override
                public void run() {
                    // The locale picks which two fields of the reply fill the phone and email
                    // texts.
                    if (LocaleUtil.isChinese()) {
                        owner.servicePhoneText.setText(info.getPhone());
                        owner.serviceEmailText.setText(info.getEmail());
                    } else {
                        owner.servicePhoneText.setText(info.getAccount());
                        owner.serviceEmailText.setText(info.getPassword());
                    }
                }
            });
        }
    }
}
