/*
 * WebViewClient for the page view. On a load error it swaps the WebView for the title text, which
 * shows a fixed message, and it keeps link navigation inside the same WebView.
 */
package com.zz.sdk.ui;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.zz.sdk.util.DebugLog;

class PageErrorClient extends WebViewClient {
    final WebPageView webPageView;

    PageErrorClient(WebPageView webPageView) {
        this.webPageView = webPageView;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // INVISIBLE hides the WebView but keeps its space in the layout.
        this.webPageView.tvTitle.setVisibility(View.VISIBLE);
        this.webPageView.svWebView.setVisibility(View.INVISIBLE);
        this.webPageView.tvTitle.setText("页面君迷路了，等会儿再来吧");
    }

    /**
     * Records the URL in prevUrl, loads it in this view, and returns true so the WebView does not
     * also handle the URL itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        DebugLog.log("url=" + url);
        this.webPageView.prevUrl = url;
        view.loadUrl(url);
        return true;
    }
}
