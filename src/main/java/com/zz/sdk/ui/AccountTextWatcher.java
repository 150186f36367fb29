/*
 * Keeps the account clear area in step with the account text: after each edit it asks the owner to
 * show the area for non-blank text and to hide it otherwise.
 */
package com.zz.sdk.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Shows the account clear button while the account field holds text, hides it when blank.
 */
class AccountTextWatcher implements TextWatcher {
    final LoginDialogLayout owner;

    AccountTextWatcher(LoginDialogLayout owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming means that spaces alone count as blank.
        owner.setClearVisible(!TextUtils.isEmpty(s.toString().trim()));
    }
}
