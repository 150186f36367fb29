/*
 * Copies an AccountInfo's account and password values into the phone and email text views of the
 * holder's owner. Because it touches widgets, it belongs on the main thread.
 */
package com.zz.sdk.ui;

import com.zz.sdk.model.AccountInfo;

class InfoTextUpdaterAlt implements Runnable {
    final AccountCheckThread holder;
    final AccountInfo info;

    InfoTextUpdaterAlt(AccountCheckThread holder, AccountInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void run() {
        holder.owner.phoneText.setText(info.getAccount());
        holder.owner.emailText.setText(info.getPassword());
    }
}
