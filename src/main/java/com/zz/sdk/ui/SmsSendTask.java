/*
 * Requests an SMS code for the dialog's channel id and current account. It then posts, through the
 * dialog's handler, SmsSentNotifier on success or ErrorToastTask with the result on failure.
 */
package com.zz.sdk.ui;

import com.zz.sdk.model.ApiResult;

class SmsSendTask implements Runnable {
    final GetCodeClickListener owner;

    SmsSendTask(GetCodeClickListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        ApiResult result = owner.owner.storage.sendSmsCode(owner.owner.channelId,
                owner.owner.account);
        if (result.isValid()) {
            owner.owner.handler.post(new SmsSentNotifier(this));
        } else {
            owner.owner.handler.post(new ErrorToastTask(this, result));
        }

    }

}
