/*
 * One activity hosts every page of a single login or pay request. onCreate copies the request that
 * SDKManager left in the static fields, then picks the first page. Pages replace each other
 * through showPage and share the env chain. Each result goes to the request's handler as a Message
 * with the request's what, the type as arg1 and the outcome as arg2. onDestroy always adds a final
 * "closed" message, so the handler sees a success before the close.
 */
package com.zz.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.zz.sdk.ui.DialogCallback;
import com.zz.sdk.ui.LoginDialogLayout;
import com.zz.sdk.ui.LoginView;
import com.zz.sdk.ui.PaymentFragment;
import com.zz.sdk.util.AccountManager;

/**
 * The SDK window: hosts every SDK page of one login or pay request and sends its result to the
 * request's handler.
 */
public class ProxyActivity extends Activity {
    /** ParamChain key: user id of the finished login. */
    public static final String KEY_USER_ID = "user_id";

    // The next window's request, set by SDKManager just before it starts this activity.
    static Handler requestHandler;
    static int requestWhat;
    /** 0 login, 1 pay; sent as arg1. */
    static int requestType;
    static String requestProduct;
    static int requestAmount;

    /**
     * These are copied once in onCreate, so a later request that overwrites the statics does not
     * change where this window reports.
     */
    private Handler handler;
    private int what;
    private int type;
    private ParamChain env;
    private ScrollView root;

    /**
     * Unwraps ContextWrapper until the ProxyActivity.
     */
    public static ProxyActivity from(Context ctx) {
        // This follows getBaseContext down the wrapper chain. If the chain reaches a context that
        // is neither a ProxyActivity nor a ContextWrapper, the cast throws ClassCastException.
        while (!(ctx instanceof ProxyActivity)) {
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return (ProxyActivity) ctx;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = requestHandler;
        what = requestWhat;
        type = requestType;
        // Each window starts a new root level with no parent, so values such as KEY_USER_ID do not
        // carry over from an earlier window.
        env = new ParamChain(ProxyActivity.class.getName(), null);
        DialogCallback host = new DialogCallback(this);
        FrameLayout frame = new FrameLayout(this);
        frame.setBackgroundColor(0x99000000);
        root = new ScrollView(this);
        frame.addView(root, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(frame);
        // Type 1 opens the pay page with the product and fen amount. Any other type is treated as
        // login, and a non-empty saved account selects LoginDialogLayout over LoginView.
        if (type == 1) {
            showPage(new PaymentFragment(this, host, requestProduct, requestAmount));
        } else {
            String saved = AccountManager.getInstance(this).getSavedAccount();
            showPage(saved != null && saved.length() > 0 ? new LoginDialogLayout(this, false, host)
                    : new LoginView(this, host));
        }
    }

    public ParamChain getEnv() {
        return env;
    }

    /**
     * Replaces the window content with page.
     */
    public void showPage(View page) {
        // A page without its own background gets a white one, so the dimmed frame behind it does
        // not show through.
        if (page.getBackground() == null) {
            page.setBackgroundColor(Color.WHITE);
        }
        // A ScrollView takes only one direct child and throws IllegalStateException on a second,
        // so the old page must be removed first.
        root.removeAllViews();
        root.addView(page);
    }

    /**
     * Sends the result of this window's request: arg2 0 success, 1 failed, 2 cancelled, 3 closed.
     */
    public void sendResult(int arg2, Object obj) {
        // For example, a pay request sent with what 7 that fails arrives as what 7, arg1 1, arg2
        // 1.
        handler.sendMessage(handler.obtainMessage(what, type, arg2, obj));
    }

    /**
     * Sends the saved login result, if any, and closes the window.
     */
    public void finishLogin() {
        // The user id is present only if a page stored it in env under KEY_USER_ID. Without it no
        // success is sent, and the handler gets only the "closed" message from onDestroy.
        String userId = (String) env.get(KEY_USER_ID);
        if (userId != null) {
            LoginCallbackInfo info = new LoginCallbackInfo();
            info.authCode = userId;
            sendResult(0, info);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // This is sent on every destroy, including after a successful finishLogin, so it always
        // arrives after any earlier result.
        sendResult(3, null);
        super.onDestroy();
    }
}
