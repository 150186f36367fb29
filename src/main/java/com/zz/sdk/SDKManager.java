/*
 * Static entry point for the channel adapter. It holds the static settings handed in and opens the
 * login and pay windows by handing requests to ProxyActivity. It also manages a tagged float
 * button, and its panel, inside the game activity's content view. The settings live in static
 * fields, and the instance returned by getInstance carries no fields of its own. The instance is
 * used only for the lifecycle and status methods.
 */
package com.zz.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.zz.sdk.ui.WebPageView;
import com.zz.sdk.util.ApiClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The SDK's entry: settings handed in by the channel adapter, the login and pay windows, and the
 * floating button over the game.
 */
public class SDKManager {
    private static final String TAG = "SDKManager";
    private static final String FLOAT_TAG = "zz_float";
    private static final String PANEL_TAG = "zz_float_panel";

    /**
     * Every setting below is static, so it is shared by all callers whether or not getInstance was
     * ever called.
     */
    private static SDKManager instance;

    private static boolean common;
    private static String appKey;
    private static String accoAppKey;
    private static String accoAppSecret;
    private static boolean antiAddiction;
    private static boolean showFloat;
    private static int statusAuthentication;

    public static synchronized SDKManager getInstance(Context context) {
        if (instance == null) {
            instance = new SDKManager();
        }
        return instance;
    }

    public static void setCommon(boolean isCommon) {
        common = isCommon;
    }

    /**
     * @return true for the generic (public) edition
     */
    public static boolean isCommon() {
        return common;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setAccoAppKey(String key) {
        accoAppKey = key;
    }

    public static void setAccoAppSecret(String secret) {
        accoAppSecret = secret;
    }

    public static void setAntiAddiction(boolean enabled) {
        antiAddiction = enabled;
    }

    public static void setShowFloat(boolean show) {
        showFloat = show;
    }

    public static boolean isShowFloat() {
        return showFloat;
    }

    /**
     * Loads the settings in asset zz_res/config.properties: the server address and the real-name
     * status. The values set by the setters above stay.
     */
    public static void resetFromAssets(Context context) {
        Properties config = new Properties();
        try {
            InputStream in = context.getAssets().open("zz_res/config.properties");
            config.load(in);
            in.close();
        } catch (IOException e) {
            Log.d(TAG, "no zz_res/config.properties: " + e.getMessage());
        }
        // A missing file or missing key passes null as the base URL.
        ApiClient.setBaseUrl(config.getProperty("server_url"));
        // The status defaults to 0 when the key is absent. A value that is not an integer makes
        // parseInt throw NumberFormatException.
        statusAuthentication = Integer.parseInt(config.getProperty("status_authentication", "0"));
    }

    public static String getVersionDesc() {
        return "SDK 版本 2.9.2";
    }

    public static void loginSuccess() {
        Log.d(TAG, "login success");
    }

    /**
     * Opens the login window; its result goes to handler as message what (arg1 0).
     */
    public static void showLoginView(Activity activity, Handler handler, int what) {
        // Type 0 makes ProxyActivity open a login page. There is no product, and the amount is 0.
        startProxy(activity, handler, what, 0, null, 0);
    }

    /**
     * Opens the pay window for amountFen fen; its result goes to handler as message what (arg1 1).
     */
    public static void showPaymentView(Activity activity, Handler handler, int what, String productName,
            int amountFen) {
        // The fen amount goes through unchanged. For example, 600 reaches PaymentFragment as 600.
        startProxy(activity, handler, what, 1, productName, amountFen);
    }

    private static void startProxy(Activity activity, Handler handler, int what, int type, String productName,
            int amountFen) {
        // A Handler cannot go in an Intent, so the request waits in ProxyActivity's static fields.
        ProxyActivity.requestHandler = handler;
        // These overwrite whatever the previous request left, and a window reads them only in its
        // onCreate.
        ProxyActivity.requestWhat = what;
        ProxyActivity.requestType = type;
        ProxyActivity.requestProduct = productName;
        ProxyActivity.requestAmount = amountFen;
        // startActivity comes last, after all request fields are set, because the new window reads
        // them when it is created.
        activity.startActivity(new Intent(activity, ProxyActivity.class));
    }

    /**
     * 5 means real-name authentication is mandatory.
     */
    public int getStatusAuthentication() {
        return statusAuthentication;
    }

    public void onStart() {
        Log.d(TAG, "onStart");
    }

    public void onResume(Activity activity) {
        // The panel opened from this button gets a null sound callback.
        tryShowFloat(activity, null);
    }

    /**
     * Shows the float button over the activity (made once per activity); a tap slides in the
     * float's panel.
     */
    public static void tryShowFloat(final Activity activity, final FloatSoundCallback callback) {
        // showFloat starts as false, so nothing appears until setShowFloat(true) has been called.
        if (!showFloat) {
            return;
        }
        final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // The button is looked up by tag, so repeated onResume calls reuse one button instead of
        // adding another.
        View button = content.findViewWithTag(FLOAT_TAG);
        if (button == null) {
            button = new Button(activity);
            ((Button) button).setText("SDK");
            button.setTag(FLOAT_TAG);
            content.addView(button, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        }
        // This brings back a button that tryHideFloat set to GONE.
        button.setVisibility(View.VISIBLE);
        // The listener is replaced on every call, so the callback from the latest call is the one
        // passed to a new panel.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View open = content.findViewWithTag(PANEL_TAG);
                // Taps are ignored while a panel is visible, so only one panel is open at a time.
                if (open != null && open.getVisibility() == View.VISIBLE) {
                    return;
                }
                // An earlier panel that is no longer visible is removed before a new one is added,
                // which keeps at most one panel in the tree.
                content.removeView(open);
                WebPageView panel = new WebPageView(activity, callback);
                panel.setTag(PANEL_TAG);
                content.addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                panel.show();
            }
        });
    }

    public static void tryHideFloat(Activity activity) {
        // This only hides the button and keeps it in the tree, so a later tryShowFloat can show it
        // again.
        View button = activity.findViewById(android.R.id.content).findViewWithTag(FLOAT_TAG);
        if (button != null) {
            button.setVisibility(View.GONE);
        }
    }

    public static void tryDestroyFloat(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // The button is removed from the tree, so the next tryShowFloat builds a new one.
        content.removeView(content.findViewWithTag(FLOAT_TAG));
    }
}
