/*
 * Drives the plug-in's framework entry points: the init and exit reports to the game, the float
 * button and its web panel over an activity's lifecycle, and how payment callback messages turn
 * into pay reports. Each test uses the game activity and the heard list from SdkTestCase. The
 * float test builds its own activity to show that the button follows whichever activity resumes.
 * Shared singletons such as AppConfig and the QuickSDK notifiers are reset in finally blocks or
 * right after use, so no later test inherits them.
 */
package com.quicksdk.apiadapter.zz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quicksdk.QuickSDK;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.utility.AppConfig;
import com.zz.sdk.FloatSoundCallback;
import com.zz.sdk.PaymentCallbackInfo;
import com.zz.sdk.SDKManager;
import com.zz.sdk.SdkTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

public class EntryJobsTest extends SdkTestCase {
    @Test
    public void initReadsTheConfigAndTellsTheGame() {
        // AppConfig is a shared singleton, so the finally block clears both values and the
        // notifier whether or not an assertion fails.
        AppConfig config = AppConfig.getInstance();
        config.setConfigValue("channel_app_key", "key-1");
        config.setConfigValue("channel_app_isCommon", "true");
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            public void onSuccess() {
                heard.add("init");
            }

            public void onFailed(String message, String trace) {
                heard.add("init failed");
            }
        });
        try {
            // init reads the key and the edition flag from AppConfig, so both must be set before
            // this call; success is reported through the InitNotifier.
            SdkAdapter.getInstance().init(game);
            assertEquals("[init]", heard.toString());
            assertEquals("key-1", SDKManager.getAppKey());
            assertTrue(SDKManager.isCommon());
            assertNotNull(SdkAdapter.getInstance().getZZSdk());
            // A null activity makes init report through onFailed rather than throw, so heard grows
            // to two entries.
            SdkAdapter.getInstance().init(null);
            assertEquals("[init, init failed]", heard.toString());
        } finally {
            config.setConfigValue("channel_app_key", null);
            config.setConfigValue("channel_app_isCommon", null);
            QuickSDK.getInstance().setInitNotifier(null);
        }
    }

    @Test
    public void exitTellsTheGame() {
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            public void onSuccess() {
                heard.add("exit");
            }
        });
        SdkAdapter.getInstance().exit(game);
        // The notifier is cleared before the assertion, so a failing assertion still leaves none
        // behind.
        QuickSDK.getInstance().setExitNotifier(null);
        assertEquals("[exit]", heard.toString());
    }

    @Test
    public void floatButtonOpensAndClosesThePanel() throws Exception {
        final Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        final ViewGroup content = (ViewGroup) other.findViewById(android.R.id.content);
        // The test waits until the content frame holds exactly one child, the float button, before
        // looking for it.
        ActivityAdapter.getInstance().onResume(other);
        waitUntil(new Check() {
            public boolean holds() {
                return content.getChildCount() == 1;
            }
        });
        View button = byText(content, "SDK");
        assertEquals(View.VISIBLE, button.getVisibility());
        // The callback is registered before the first click, so the panel's start is heard.
        SDKManager.tryShowFloat(other, new FloatSoundCallback() {
            public void onExitFloat() {
                heard.add("exit float");
            }

            public void onStartFloat() {
                heard.add("start float");
            }
        });
        // The first click adds the panel as the second child of the content frame, loads the
        // server's /float page and reports start float.
        button.performClick();
        final View panel = content.getChildAt(1);
        assertEquals("WebPageView", panel.getClass().getSimpleName());
        assertEquals(server.getUrl() + "/float", shadowOf(webView(panel)).getLastLoadedUrl());
        assertEquals("[start float]", heard.toString());
        // A click while the panel is open neither replaces the panel nor reports another start.
        button.performClick();
        assertSame(panel, content.getChildAt(1));
        assertEquals("[start float]", heard.toString());
        waitUntil(new Check() {
            public boolean holds() {
                // Back is sent again on every poll until the exit report arrives, so the test does
                // not depend on when the panel starts to handle keys.
                panel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                return heard.size() == 2;
            }
        });
        // The panel is hidden after the report, so hiding is awaited as a separate step.
        waitUntil(new Check() {
            public boolean holds() {
                return panel.getVisibility() == View.GONE;
            }
        });
        assertEquals("[start float, exit float]", heard.toString());
        // A third click reuses the hidden panel, so there are still two children, and it reports
        // start float again.
        button.performClick();
        assertEquals(2, content.getChildCount());
        assertEquals("[start float, exit float, start float]", heard.toString());
        WebView web = webView(content.getChildAt(1));
        ShadowWebView pages = shadowOf(web);
        // Three history entries make a back press go back inside the page instead of closing the
        // panel.
        pages.pushEntryToHistory("one");
        pages.pushEntryToHistory("two");
        pages.pushEntryToHistory("three");
        // The shadowed WebView hands no key to its listener, so the test hands both halves of a press.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(web, "mListenerInfo"), "mOnKeyListener");
        // A down press and an up press together must make exactly one goBack call, not two.
        keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, pages.getGoBackInvocations());

        // onStop hides the button, and onDestroy then removes it from the view tree.
        ActivityAdapter.getInstance().onStop(other);
        assertEquals(View.GONE, button.getVisibility());
        ActivityAdapter.getInstance().onDestroy(other);
        assertNull(button.getParent());
    }

    @Test
    public void payResultRules() {
        // A pending pay has to exist before payment callbacks are reported.
        PayAdapter.getInstance().pay(game, "元宝", 600);
        Handler handler = SdkAdapter.getInstance().getHandler();
        // Three messages are posted in this order: arg2 3 with no info, arg2 0 with a
        // PaymentCallbackInfo, then arg2 3 again.
        handler.obtainMessage(SdkAdapter.MSG_PAYMENT_CALLBACK, 1, 3).sendToTarget();
        handler.obtainMessage(SdkAdapter.MSG_PAYMENT_CALLBACK, 1, 0, new PaymentCallbackInfo()).sendToTarget();
        handler.obtainMessage(SdkAdapter.MSG_PAYMENT_CALLBACK, 1, 3).sendToTarget();
        // idle delivers the three queued messages. They produce only two reports, cancelled then
        // failed, so one of the three reports nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[pay cancelled, pay failed]", heard.toString());
    }

    /**
     * Depth-first search that returns the first WebView at or under v, or null when there is none.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
