/*
 * Loads each URL the WebView tries to open into that same view and returns true, so navigation
 * stays inside the dialog.
 */
package com.zz.sdk.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BaseUrlWebViewClient extends WebViewClient {

	BaseUrlWebViewClient(final AgreementDialog context) {
		this.context = context;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	final AgreementDialog context;
}
