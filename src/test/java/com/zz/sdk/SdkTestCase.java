/*
 * Base class for the plug-in tests. Before each test it resets the SDK singletons, installs
 * recording notifiers, sets the app key and initialises the SDK on a fresh game activity. The
 * helpers then drive the SDK window: launchProxy builds the activity the last call started,
 * waitUntil polls the main looper while worker threads run, and the finders locate pages, texts,
 * fields and click targets. The order in startGame matters, since init reads the app key and the
 * notifiers must be in place before any report.
 */
package com.zz.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.zz.SdkAdapter;
import com.quicksdk.apiadapter.zz.UserAdapter;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.utility.AppConfig;
import com.zz.sdk.core.SessionStore;
import com.zz.sdk.data.AccountRecordStore;
import com.zz.sdk.util.AccountManager;
import com.zz.server.SdkServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the plug-in as the framework does, against the stand-in server on 127.0.0.1: a game
 * activity, SdkAdapter.init, then the SDK window the adapters open. Records what the framework's
 * login and pay notifiers hear.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {
    /**
     * Static and started only once, so the same server and its stored accounts serve every test
     * class in the run.
     */
    protected static SdkServer server;
    protected final List<String> heard = new ArrayList<String>();
    protected Activity game;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new SdkServer(0);
            server.start();
        }
        // The property is set again for each class because a test may point it elsewhere.
        System.setProperty("zz.sdk.server", server.getUrl());
    }

    @Before
    public void startGame() throws Exception {
        // The SDK's singletons outlive a test; each test starts from a fresh install.
        reset(AccountManager.class, "instance");
        reset(AccountRecordStore.class, "instance");
        reset(SessionStore.class, "instance");
        // userInfo is an instance field, so the UserAdapter instance is passed instead of its
        // class.
        reset(UserAdapter.getInstance(), "userInfo");
        // Notifiers are replaced for each test so that each one writes into this test's heard
        // list.
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            public void onSuccess(UserInfo userInfo) {
                heard.add("login " + userInfo.getUID());
            }

            public void onFailed(String message, String trace) {
                heard.add("login failed");
            }
        });
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            public void onSuccess() {
                heard.add("paid");
            }

            public void onCancel() {
                heard.add("pay cancelled");
            }

            public void onFailed() {
                heard.add("pay failed");
            }
        });
        // The app key must be set before init, which reads it.
        AppConfig.getInstance().setConfigValue("channel_app_key", "test-app-key");
        game = Robolectric.buildActivity(Activity.class).setup().get();
        SdkAdapter.getInstance().init(game);
    }

    private static void reset(Object owner, String name) throws Exception {
        // A Class argument means a static field, which is set with a null target; any other
        // argument is an object whose own class declares the field. Only fields declared on that
        // exact class are found, not inherited ones.
        Field field = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner instanceof Class ? null : owner, null);
    }

    /** Launches the SDK window that the last call started. */
    protected ProxyActivity launchProxy() {
        // getNextStartedActivity removes the intent it returns, so each call takes the next start
        // in order; it returns null when nothing was started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ProxyActivity.class, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (tasks run on real worker threads). */
    protected static void waitUntil(Check check) throws Exception {
        // Fails after ten seconds. Each pass idles the main looper before the check so posted work
        // runs, then sleeps 10 ms so worker threads can progress.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (check.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }

    /**
     * A condition that waitUntil polls; if it throws, the wait ends at once with that exception.
     */
    protected interface Check {
        boolean holds() throws Exception;
    }

    /** The first view under root showing exactly this text (or hint). */
    @SuppressWarnings("unchecked")
    protected static <T extends TextView> T byText(View root, String text) {
        // The search runs in pre-order, so a matching parent beats its children and earlier
        // siblings beat later ones.
        List<TextView> found = new ArrayList<TextView>();
        collect(root, text, found);
        if (found.isEmpty()) {
            throw new AssertionError("no view shows " + text);
        }
        // Unchecked cast: a wrong T fails at the caller with ClassCastException.
        return (T) found.get(0);
    }

    private static void collect(View v, String text, List<TextView> found) {
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (text.equals(String.valueOf(t.getText())) || text.equals(String.valueOf(t.getHint()))) {
                found.add(t);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text, found);
            }
        }
    }

    /** The text fields under root, in layout order. */
    protected static List<EditText> inputs(View root) {
        // Also pre-order, so fields come in the order they appear in the tree.
        List<EditText> found = new ArrayList<EditText>();
        if (root instanceof EditText) {
            found.add((EditText) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(inputs(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    /** Waits until the SDK window shows a page of that class. */
    protected static View awaitPage(final ProxyActivity proxy, final String simpleName) throws Exception {
        waitUntil(new Check() {
            public boolean holds() {
                // page() is read again on every poll, since the window swaps pages as a flow
                // advances.
                return page(proxy).getClass().getSimpleName().equals(simpleName);
            }
        });
        return page(proxy);
    }

    /** The page the SDK window shows now. */
    protected static View page(ProxyActivity proxy) {
        ViewGroup frame = (ViewGroup) proxy.findViewById(android.R.id.content);
        // Takes the first child three levels below the content frame, which fixes the layout the
        // window is expected to have.
        return ((ViewGroup) ((ViewGroup) frame.getChildAt(0)).getChildAt(0)).getChildAt(0);
    }

    /** Waits until the framework's notifiers have heard something. */
    protected void awaitHeard() throws Exception {
        waitUntil(new Check() {
            public boolean holds() {
                // Any report counts; the tests then assert on the whole list.
                return !heard.isEmpty();
            }
        });
    }

    /**
     * Unlike the PayJobTest version, this one does not also wait for a button.
     */
    protected static void awaitToast(final String text) throws Exception {
        waitUntil(new Check() {
            public boolean holds() {
                return text.equals(lastToast());
            }
        });
    }

    /**
     * Text of the latest toast, or null when none has been shown.
     */
    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The first view under root whose click listener is of that class (controls without text). */
    protected static View listening(View root, Class<?> type) {
        // shadowOf exposes the listener set with setOnClickListener. The search is pre-order,
        // returns the first match and returns null when there is none.
        if (type.isInstance(shadowOf(root).getOnClickListener())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = listening(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
