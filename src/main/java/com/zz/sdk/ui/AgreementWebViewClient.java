/*
 * Keeps agreement links inside the WebView: each URL loads into the same view, and returning true
 * cancels default handling.
 */
package com.zz.sdk.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AgreementWebViewClient extends WebViewClient {

	AgreementWebViewClient(final AgreementView context) {
		this.context = context;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	final AgreementView context;
}
