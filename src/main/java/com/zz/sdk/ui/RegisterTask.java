/*
 * Sends the registration request with the dialog's channel id and account, plus the code and
 * password captured at click time. It then posts a success or error runnable to the dialog's
 * handler, so the outcome is shown on the handler's thread.
 */
package com.zz.sdk.ui;

import com.zz.sdk.model.ApiResult;

class RegisterTask implements Runnable {
    final RegisterClickListener parent;
    final String code;
    final String password;

    RegisterTask(RegisterClickListener task, String smsCode, String pass) {
        parent = task;
        code = smsCode;
        password = pass;
    }

    @Override
    public void run() {
        ApiResult result = parent.owner.storage.register(parent.owner.channelId,
                parent.owner.account, code, password);
        if (result.isValid()) {
            parent.owner.handler.post(new RegisterSuccessNotifier(this));
        } else {
            parent.owner.handler.post(new RegisterErrorToastTask(this, result));
        }

    }

}
