/*
 * Handles a tap on the customer-service number. Without call permission it only asks for that
 * permission. With permission it stores the shown number in the session and starts a direct call
 * to it.
 */
package com.zz.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zz.sdk.core.SessionStore;
import com.zz.sdk.util.DebugLog;
import com.zz.sdk.util.PermissionHelper;

class CallServiceClickListener implements View.OnClickListener {
    final ForgotPasswordView owner;
    final Context context;

    CallServiceClickListener(ForgotPasswordView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // A tap that triggers the permission request does not dial, so the user has to tap again
        // after granting it.
        boolean hasCallPermission = PermissionHelper.hasCallPermission(context);
        if (!hasCallPermission) {
            try {
                // The cast expects the context to be an Activity. Any exception here, including a
                // failed cast, is caught and logged, so the tap then does nothing.
                PermissionHelper.requestCallPermission((Activity) context);
            } catch (Exception e) {
                DebugLog.log(e.toString());
            }
        } else {
            // The dialled number is whatever text the view shows, so changing the locale-based
            // strings in ForgotPasswordView changes the number called.
            String phoneNumber = owner.servicePhoneText.getText().toString().trim();       //去掉字符串首尾的空格
            SessionStore.getInstance(context).phone = phoneNumber;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneNumber));    //拨打电话
            context.startActivity(intent);
        }
    }
}
