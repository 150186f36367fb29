package com.zz.sdk.ui;

import com.zz.sdk.model.AccountInfo;

/**
 * Writes into the find-password view's widgets, so it must run on the main thread, not on a
 * worker.
 */
class InfoTextUpdater implements Runnable {
    final AccountCheckThread holder;
    final AccountInfo info;

    InfoTextUpdater(AccountCheckThread holder, AccountInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void run() {
        holder.owner.phoneText.setText(info.getPhone());
        holder.owner.emailText.setText(info.getEmail());
    }
}
