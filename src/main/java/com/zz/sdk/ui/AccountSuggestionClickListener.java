package com.zz.sdk.ui;

import android.view.View;
import android.widget.AdapterView;

class AccountSuggestionClickListener implements AdapterView.OnItemClickListener {
    final   LoginDialogLayout owner;
    AccountSuggestionClickListener(final LoginDialogLayout owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onItemClick(final AdapterView adapterView, final View view, final int n, final long n2) {
        // Account and password both come from adapter row n, so the two fields are filled from one
        // entry.
        this.owner.accountInput.setText(this.owner.accountAdapter.getAccount(n));
        this.owner.passwordInput.setText(this.owner.accountAdapter.getPassword(n));
        this.owner.passwordInput.refresh();
    }
}
