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
    public void onItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
        // Account and password both come from row position, so the two fields are filled from one
        // entry.
        this.owner.accountInput.setText(this.owner.accountAdapter.getAccount(position));
        this.owner.passwordInput.setText(this.owner.accountAdapter.getPassword(position));
        this.owner.passwordInput.refresh();
    }
}
