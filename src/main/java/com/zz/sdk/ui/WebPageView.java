/*
 * Builds a full-screen frame holding a white bottom panel, with a close label above a web view
 * that loads the float page from the configured server. show and close start slide threads that
 * step the panel height and background alpha through setViewLayout, which posts each frame to a
 * main-thread handler. isRunning is set before a slide starts, and both methods refuse to begin
 * while it is set. The callback, if any, is told when the float starts and when it exits.
 */
package com.zz.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zz.sdk.FloatSoundCallback;
import com.zz.sdk.util.ApiClient;

/**
 * The float's panel: the server's float page in a panel sliding in from the bottom over a dimmed
 * background. Back at the start of the page history or the close control slides it out.
 */
public class WebPageView extends FrameLayout {
    WebView svWebView;
    /** Error text shown in place of the page. */
    TextView tvTitle;
    String prevUrl;
    boolean isOnReceivedTitle;
    /** The dimmed background (this view). */
    View parentLayout;
    /** The panel whose height slides. */
    View webviewParentLayout;
    /**
     * The same params object the panel was added with; its height starts at 0, so the panel is
     * collapsed until a slide raises it.
     */
    ViewGroup.LayoutParams layoutParams;
    /** Full height of the panel. */
    int bottomProgressBarHeight;
    int maxAlpha = 150;
    /**
     * Starts true; close returns at once while it is set, and nothing in this class clears it.
     */
    boolean isHidden = true;
    /**
     * Set by show and close before a slide thread starts; while set, both return without doing
     * anything.
     */
    boolean isRunning;
    /**
     * Main-looper handler, so frames posted from slide threads change views on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    private final FloatSoundCallback callback;

    public WebPageView(Context context, FloatSoundCallback callback) {
        super(context);
        this.callback = callback;
        parentLayout = this;
        setOnTouchListener(new TouchBlocker(this));
        // The full panel height is two thirds of the screen; e.g. a 1920 px tall display gives
        // 1280 px.
        bottomProgressBarHeight = getResources().getDisplayMetrics().heightPixels * 2 / 3;

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // Height 0 at Gravity.BOTTOM keeps the panel anchored to the bottom edge, so it grows
        // upward as its height is raised.
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM);
        addView(panel, layoutParams);
        webviewParentLayout = panel;

        TextView closeText = new TextView(context);
        closeText.setText("关闭");
        closeText.setPadding(30, 20, 30, 20);
        closeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        panel.addView(closeText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        FrameLayout page = new FrameLayout(context);
        panel.addView(page, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        svWebView = new WebView(context);
        svWebView.setWebViewClient(new PageErrorClient(this));
        svWebView.setOnKeyListener(new KeyBackListener(this));
        page.addView(svWebView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setVisibility(GONE);
        // Added after the web view, so when made visible it covers the page inside the same frame.
        page.addView(tvTitle, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        // The base URL is read once here; a later change of the base URL does not reload the page.
        prevUrl = ApiClient.getBaseUrl() + "/float";
        svWebView.loadUrl(prevUrl);
    }

    /**
     * Posts one animation frame and waits a frame's time; called from the slide threads.
     */
    static void setViewLayout(WebPageView view, int height, int alpha) {
        // The update itself runs on the main thread; the 16 ms sleep paces the calling thread at
        // about 60 frames a second.
        view.handler.post(new HeightAlphaUpdater(view, height, alpha));
        SystemClock.sleep(16);
    }

    public void show() {
        if (isRunning) {
            return;
        }
        isRunning = true;
        setVisibility(VISIBLE);
        // Focusing the web view lets key events, including back, reach it and its key listener
        // before this frame handles them.
        svWebView.requestFocus();
        new SlideInThread(this).start();
        if (callback != null) {
            callback.onStartFloat();
        }
    }

    private void close() {
        // Ignored during a slide and while hidden; isHidden is not changed here.
        if (isRunning || isHidden) {
            return;
        }
        isRunning = true;
        new SlideOutThread(this).start();
        if (callback != null) {
            callback.onExitFloat();
        }
    }

    /**
     * Back the page did not take (no history left) closes the panel.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Children, including the focused web view and its key listener, get the event first; only
        // a key they leave unhandled goes on.
        if (super.dispatchKeyEvent(event)) {
            return true;
        }
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // Closes on the down event only, but consumes both down and up, so the up of the same
        // press is not passed on.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            close();
        }
        return true;
    }
}
