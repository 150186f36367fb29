/*
 * Runs PayAdapter.pay through the pay page. It covers a successful Alipay reply reaching the game,
 * and errors that keep the page open until the player pays or leaves, both of which report a
 * cancel. The PayTask status a test sets decides what the pay call returns, and the zz.sdk.server
 * property decides where the pay request goes. Both are put back afterwards.
 */
package com.quicksdk.apiadapter.zz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alipay.sdk.app.PayTask;
import com.zz.sdk.ProxyActivity;
import com.zz.sdk.SdkTestCase;
import com.zz.sdk.util.AccountManager;
import com.zz.sdk.util.ResultCode;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowInstrumentation;

import java.net.ServerSocket;

public class PayJobTest extends SdkTestCase {
    @After
    public void unpaid() {
        // Resets PayTask to status 6001 after each test, so a later pay that reaches PayTask is
        // not reported as paid.
        PayTask.setResultStatus("6001");
    }

    @Test
    public void alipayPaymentReachesTheGame() throws Exception {
        // A logged-in account is needed first; status 9000 makes PayTask succeed, which reaches
        // the game as paid.
        AccountManager.getInstance(game).quickLogin();
        PayTask.setResultStatus("9000");
        PayAdapter.getInstance().pay(game, "元宝", 600);
        ProxyActivity proxy = launchProxy();
        byText(awaitPage(proxy, "PaymentFragment"), "立即支付").performClick();
        awaitHeard();
        assertEquals("[paid]", heard.toString());
        assertTrue(proxy.isFinishing());
    }

    @Test
    public void payErrorsKeepThePageAndLeavingWithoutPayingCancels() throws Exception {
        PayAdapter.getInstance().pay(game, "元宝", 600);
        final Button pay = byText(awaitPage(launchProxy(), "PaymentFragment"), "立即支付");
        pay.performClick();
        // Without a login the click only toasts; the page stays open and the button is enabled
        // again.
        awaitToast(pay, "请先登录");
        AccountManager.getInstance(game).quickLogin();
        // Binding port 0 and closing it gives a local port with nothing listening, so the pay
        // request fails to connect.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("zz.sdk.server", "http://127.0.0.1:" + closed.getLocalPort());
        try {
            pay.performClick();
            awaitToast(pay, ResultCode.CC_TRY_CONNECT_SERVER_FAILED.text());
        } finally {
            // Restored in finally, so later steps and tests reach the running server even if the
            // toast never came.
            System.setProperty("zz.sdk.server", server.getUrl());
        }
        // Logged in and with the server reachable again, PayTask answers 6001 and the game hears
        // pay cancelled.
        pay.performClick();
        awaitHeard();
        assertEquals("[pay cancelled]", heard.toString());

        heard.clear();
        PayAdapter.getInstance().pay(game, "元宝", 600);
        final ProxyActivity proxy = launchProxy();
        View title = byText(awaitPage(proxy, "PaymentFragment"), "支付");
        ((ViewGroup) title.getParent()).getChildAt(1).performClick();
        waitUntil(new Check() {
            public boolean holds() {
                return proxy.isFinishing();
            }
        });
        // The cancel report is expected only after the window is destroyed, which the test drives
        // by hand.
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(proxy);
        awaitHeard();
        assertEquals("[pay cancelled]", heard.toString());
    }

    /**
     * Waits for the toast text and for the button to be enabled again, so the next click is
     * accepted.
     */
    private void awaitToast(final Button pay, final String text) throws Exception {
        waitUntil(new Check() {
            public boolean holds() {
                return text.equals(lastToast()) && pay.isEnabled();
            }
        });
    }
}
