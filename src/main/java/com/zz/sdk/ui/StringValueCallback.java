/*
 * Each value the WebView delivers through ValueCallback<String> is handed on to onStringReceived,
 * the public method this class exposes for handling it.
 */
package com.zz.sdk.ui;

import android.webkit.ValueCallback;

class StringValueCallback implements ValueCallback<String> {
    final WebPageView webPageView;

    StringValueCallback(WebPageView webPageView) {
        this.webPageView = webPageView;
    }

    @Override
    public void onReceiveValue(String value) {
        this.onStringReceived(value);
    }

    public void onStringReceived(String value) {
    }
}
