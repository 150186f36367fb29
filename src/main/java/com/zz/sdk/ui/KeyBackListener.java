package com.zz.sdk.ui;

import android.view.KeyEvent;
import android.view.View;
import com.zz.sdk.util.DebugLog;

/**
 * A back key press (keyCode 4, its down event) steps back one page in the WebView's history while
 * any exists.
 */
class KeyBackListener implements View.OnKeyListener {
    final WebPageView webPageView;

    KeyBackListener(WebPageView webPageView) {
        this.webPageView = webPageView;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && this.webPageView.svWebView.canGoBack()) {
            this.webPageView.svWebView.goBack();
            // Set to true after going back.
            this.webPageView.isOnReceivedTitle = true;
            DebugLog.log("isOnReceivedTitle = " + this.webPageView.isOnReceivedTitle);
            return true;
        } else {
            // With no history left, or for the key's release, the key is not consumed, so the normal
            // back handling runs.
            return false;
        }
    }
}
