/*
 * Connects the game's pay request to the SDK pay window and reports its outcome to the game's
 * PayNotifier. pay clears the result flag and opens the window with SdkAdapter's handler and
 * MSG_PAYMENT_CALLBACK. One of onPaySuccess, onPayFailed or onPayCancel then sets the flag and
 * forwards the outcome. The single instance is shared, so the flag describes only the latest
 * payment.
 */
package com.quicksdk.apiadapter.zz;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.notifier.PayNotifier;
import com.zz.sdk.SDKManager;

public class PayAdapter {
    /**
     * The instance is created when the holder class is first loaded, which the JVM does once, on
     * the first getInstance call.
     */
    private static class AdapterHolder {
        private static final PayAdapter INSTANCE = new PayAdapter();
    }

    private final String tag = "channel.zz";

    /**
     * This is set to false at the start of each pay and to true by any of the three outcome
     * methods.
     */
    private boolean payHasResult;

    public static PayAdapter getInstance() {
        return AdapterHolder.INSTANCE;
    }

    /**
     * @param amount price in fen
     */
    public void pay(Activity activity, String productName, int amount) {
        Log.d(tag, "=>pay " + productName + " " + amount);
        payHasResult = false;
        // The amount is passed on unchanged in fen. The result comes back later as a message on
        // the adapter's handler, not as a return value.
        SDKManager.showPaymentView(activity, SdkAdapter.getInstance().getHandler(), SdkAdapter.MSG_PAYMENT_CALLBACK,
                productName, amount);
    }

    /**
     * @return true once success, failure or cancel was reported for the current payment
     */
    public boolean isPayHasResult() {
        return payHasResult;
    }

    public void onPaySuccess() {
        Log.d(tag, "=>onPaySuccess");
        payHasResult = true;
        // With no notifier registered, the flag is still set and the outcome is just logged.
        PayNotifier notifier = QuickSDK.getInstance().getPayNotifier();
        if (notifier != null) {
            notifier.onSuccess();
        }
    }

    public void onPayFailed() {
        Log.d(tag, "=>onPayFailed");
        payHasResult = true;
        PayNotifier notifier = QuickSDK.getInstance().getPayNotifier();
        if (notifier != null) {
            notifier.onFailed();
        }
    }

    public void onPayCancel() {
        Log.d(tag, "=>onPayCancel");
        payHasResult = true;
        PayNotifier notifier = QuickSDK.getInstance().getPayNotifier();
        if (notifier != null) {
            notifier.onCancel();
        }
    }
}
