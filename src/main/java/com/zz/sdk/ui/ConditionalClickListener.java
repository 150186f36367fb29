/*
 * Toggles password visibility on a SetUsernameView on click. It passes panel.passwordHidden as the
 * state, and the click does nothing unless passwordShown is true.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.view.View;

class ConditionalClickListener  implements View.OnClickListener{

    ConditionalClickListener(SetUsernameView parent, Context context) {

        this.panel = parent;

        this.context = context;

    }

    final SetUsernameView panel;

    final Context context;

    public void onClick(View v) {

        if (panel.passwordShown)

            panel.togglePasswordVisibility(panel.passwordHidden, context);

    }

}
