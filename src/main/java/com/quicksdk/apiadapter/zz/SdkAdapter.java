/*
 * Connects SDKManager to the adapter interface. init reads channel keys from AppConfig, configures
 * SDKManager statically, obtains and starts its instance, and reports the result to the init
 * notifier. init also creates a main-looper Handler with this class as its callback. Login and
 * payment results arrive on it as messages: what selects the kind, arg1 and arg2 carry status
 * codes, obj carries the result info. handleMessage routes these to UserAdapter and PayAdapter.
 * ActivityAdapter and setShowChannelFloat post work to the same handler, so getHandler returns
 * null until init has run.
 */
package com.quicksdk.apiadapter.zz;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.Extend;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;
import com.zz.sdk.LoginCallbackInfo;
import com.zz.sdk.PaymentCallbackInfo;
import com.zz.sdk.SDKDIY;
import com.zz.sdk.SDKManager;

public class SdkAdapter implements Handler.Callback, ISdkAdapter {
    private static class AdapterHolder {
        private static final SdkAdapter INSTANCE = new SdkAdapter();
    }

    /**
     * The what codes read by handleMessage; MSG_OTHER has no case there, so it returns false.
     */
    public static final int MSG_LOGIN_CALLBACK = 10;
    public static final int MSG_PAYMENT_CALLBACK = 11;
    public static final int MSG_OTHER = 12;
    private final String tag = "channel.zz";

    /**
     * Created in init on the activity's main looper, so handleMessage and every posted runnable
     * run on the main thread.
     */
    Handler handler;

    Activity activity;

    public SdkAdapter() {
    }

    public static SdkAdapter getInstance() {
        return AdapterHolder.INSTANCE;
    }

    @Override
    public void checkUpdate(Activity activity) {
        Log.d(tag, "=>checkUpdate");
    }

    @Override
    public void exit(Activity activity) {
        Log.d(tag, "=>exit");
        try {
            // Exit reports success directly without calling SDKManager; an exception from the
            // notifier goes to ExCollector under ExNode.EXIT.
            if (QuickSDK.getInstance().getExitNotifier() != null) {
                QuickSDK.getInstance().getExitNotifier().onSuccess();
            }
        } catch (Exception e) {
            Log.d(tag, "=>exit Exception = " + e.getMessage());
            e.printStackTrace();
            ExCollector.reportError(e, ExNode.EXIT);
        }
    }

    @Override
    public String getChannelSdkVersion() {
        return "2.9.2";
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public String getSdkSubVersion() {
        return "35";
    }

    private SDKManager zzSdk;

    public SDKManager getZZSdk() {
        return zzSdk;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Per Handler.Callback, returning true stops the Handler's own handleMessage from being
        // called; false lets it run.
        boolean result = false;
        switch (msg.what) {
            case MSG_LOGIN_CALLBACK: {
                Log.d(tag, "=>handleMessage MSG_LOGIN_CALLBACK");
                // Only arg1 == 0 is handled for login, with arg2 0 for success, 2 for cancel and 3
                // for SDK exit; any other arg1 breaks out and returns false.
                if (msg.arg1 == 0) {
                    if (msg.arg2 == 0) {
                        Log.d(tag, "=>handleMessage MSG_LOGIN_CALLBACK SUCCESS");
                        if (msg.obj instanceof LoginCallbackInfo) {
                            LoginCallbackInfo userinfo = (LoginCallbackInfo) msg.obj;
                            // authCode is the value passed to UserAdapter.onLogin as the user id.
                            // An empty authCode, or an obj that is not a LoginCallbackInfo, falls
                            // through to the arg2 == 3 check and then returns true without
                            // notifying anyone.
                            String userId = userinfo.authCode;
                            if (!TextUtils.isEmpty(userId)) {
                                UserAdapter.getInstance().onLogin(userId);
                                return true;
                            }
                        }
                    } else if (msg.arg2 == 2) {
                        Log.d(tag, "=>handleMessage MSG_LOGIN_CALLBACK CANCEL");
                        return true;
                    }
                    if (msg.arg2 == 3) {
                        Log.d(tag, "=>handleMessage MSG_LOGIN_CALLBACK EXIT_SDK");
                        // An exit counts as a login failure only when no user is logged in; a
                        // non-null getUserInfo(null) means a session exists, so nothing is
                        // reported.
                        if (UserAdapter.getInstance().getUserInfo(null) != null) {
                            return true;
                        }
                        QuickSDK.getInstance().getLoginNotifier().onFailed("", "");
                    }
                    return true;
                }
                break;
            }
            case MSG_PAYMENT_CALLBACK: {
                Log.d(tag, "=>handleMessage MSG_PAYMENT_CALLBACK");
                // Payment is handled only for arg1 == 1. Trace: arg2 3 with a result already
                // present returns true silently, and arg2 3 without one reports cancel. arg2 2
                // also reports cancel. Any other arg2 reports failure, including a success whose
                // obj is not a PaymentCallbackInfo or whose cmgeOrderNumber is empty.
                if (msg.arg1 == 1) {
                    if (msg.arg2 == 3) {
                        Log.d(tag, "=>handleMessage MSG_PAYMENT_CALLBACK EXIT_SDK");
                        // When PayAdapter already holds a result, nothing more is reported.
                        if(PayAdapter.getInstance().isPayHasResult())
                        {
                            return true;
                        } else {
                            PayAdapter.getInstance().onPayCancel();
                            return false;
                        }
                    }
                    if (msg.arg2 == 0) {
                        Log.d(tag, "=>handleMessage MSG_PAYMENT_CALLBACK SUCCESS");
                        if (msg.obj instanceof PaymentCallbackInfo) {
                            PaymentCallbackInfo payinfo = (PaymentCallbackInfo) msg.obj;
                            if (!TextUtils.isEmpty(payinfo.cmgeOrderNumber)) {
                                if (msg.arg2 == 0) {
                                    PayAdapter.getInstance().onPaySuccess();
                                    return true;
                                }
                            }
                        }
                    }
                    if (msg.arg2 == 2) {
                        Log.d(tag, "=>handleMessage MSG_PAYMENT_CALLBACK CANCEL");
                        PayAdapter.getInstance().onPayCancel();
                        // result is still false here, so the cancel path returns false while the
                        // other handled payment paths return true.
                        return result;
                    } else {
                        Log.d(tag, "=>handleMessage MSG_PAYMENT_CALLBACK FAILED");
                        PayAdapter.getInstance().onPayFailed();
                        return true;
                    }
                }
                break;
            }
        }
        return result;
    }

    @Override
    public void init(Activity activity) {
        Log.d(tag, "=>init");
        try {
            this.activity = activity;
            // The handler must exist before setShowChannelFloat below posts to it.
            handler = new Handler(activity.getMainLooper(), this);
            String appId = AppConfig.getInstance().getConfigValue("channel_app_key");
            String appAccoKey = AppConfig.getInstance().getConfigValue("channel_acco_app_key");
            String appAccoSecret = AppConfig.getInstance().getConfigValue("channel_acco_app_secret");
            String isCommon = AppConfig.getInstance().getConfigValue("channel_app_isCommon");
            // Common mode is on only for exactly "true"; equals is case-sensitive, so "TRUE" or an
            // empty value leaves it false.
            SDKManager.setCommon(!TextUtils.isEmpty(isCommon) && "true".equals(isCommon));
            SDKManager.setAppKey(appId);
            SDKManager.setAccoAppKey(appAccoKey);
            SDKManager.setAccoAppSecret(appAccoSecret);
            // All static configuration is applied before getInstance creates the SDK instance from
            // this activity.
            SDKManager.resetFromAssets(activity);
            SDKDIY.setPaySequence_CallCharge(false);
            SDKManager.setAntiAddiction(true);
            // zzSdk is assigned before setShowChannelFloat, whose posted runnable calls
            // getZZSdk().onResume.
            zzSdk = SDKManager.getInstance(activity);
            setShowChannelFloat();
            zzSdk.onStart();
            if (QuickSDK.getInstance().getInitNotifier() != null) {
                Log.d(tag, "=>init onSuccess");
                QuickSDK.getInstance().getInitNotifier().onSuccess();
            }
        } catch (Exception e) {
            Log.d(tag, "=>init Exception = " + e.getMessage());
            e.printStackTrace();
            ExCollector.reportError(e, ExNode.INIT);
            if (QuickSDK.getInstance().getInitNotifier() != null) {
                QuickSDK.getInstance().getInitNotifier().onFailed(e.getMessage(), "");
            }
        }
    }

    private void setShowChannelFloat() {
        // The float defaults to on; only a case-insensitive "false" turns it off. Example: "False"
        // gives false, while "no" or a missing key gives true.
        String isShowFloatStr = Extend.getInstance().getExtrasConfig("isShowFloat");
        Boolean isShowFloat = true;
        if (!TextUtils.isEmpty(isShowFloatStr)) {
            if ("false".equalsIgnoreCase(isShowFloatStr)) {
                isShowFloat = false;
            }
        }
        Log.d(tag, "=>setShowChannelFloat isShowFloat:" + isShowFloat);
        SDKManager.setShowFloat(isShowFloat);

        // After 200 ms, a runnable posted to the handler calls the SDK's onResume with the init
        // activity on the main thread.
        new Thread() {
            @Override
            public void run() {
                SystemClock.sleep(200);
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        getZZSdk().onResume(activity);
                    }
                });
            }
        }.start();
    }

    @Override
    public boolean isShowExitDialog() {
        return false;
    }
}
