/*
 * Wraps the ProxyActivity the pages live in, hands out that activity and its ParamChain, and
 * carries status, which starts at -1.
 */
package com.zz.sdk.ui;

import android.app.Activity;

import com.zz.sdk.ParamChain;
import com.zz.sdk.ProxyActivity;

/**
 * The host of the SDK pages: the window they live in and its values.
 */
public class DialogCallback {
    /** Set 0 after a login success. */
    public int status = -1;

    private final ProxyActivity activity;

    public DialogCallback(ProxyActivity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public ParamChain getEnv() {
        return activity.getEnv();
    }
}
