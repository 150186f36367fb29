/*
 * Connection-failure listener for PaymentFragment tasks: it hides the loading indicator first,
 * then shows the CC_TRY_CONNECT_SERVER_FAILED error.
 */
package com.zz.sdk.ui;

import com.zz.sdk.util.ResultCode;

class ConnectFailedCallback extends TaskListener {

    final PaymentFragment owner;

    ConnectFailedCallback(PaymentFragment paymentFragment) {
        this.owner = paymentFragment;
    }

    @Override
    public void onConnectFailed() {
        this.owner.hideLoading();
        this.owner.showError(ResultCode.CC_TRY_CONNECT_SERVER_FAILED);
    }
}
