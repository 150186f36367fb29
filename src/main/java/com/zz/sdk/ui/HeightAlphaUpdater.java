/*
 * Applies one animation step: it writes the height into the WebPageView's shared layoutParams,
 * reassigns them so the parent layout is laid out again, and tints the outer layout black with the
 * given alpha (0 clear, 255 opaque).
 */
package com.zz.sdk.ui;

import android.graphics.Color;

class HeightAlphaUpdater implements Runnable {
    final int height;
    final WebPageView webPageView;
    final int alpha;

    HeightAlphaUpdater(WebPageView webPageView, int height, int alpha) {
        this.webPageView = webPageView;
        this.height = height;
        this.alpha = alpha;
    }

    @Override
    public void run() {
        this.webPageView.layoutParams.height = this.height;
        this.webPageView.webviewParentLayout.setLayoutParams(this.webPageView.layoutParams);
        this.webPageView.webviewParentLayout.invalidate();
        this.webPageView.parentLayout.setBackgroundColor(Color.argb(this.alpha, 0, 0, 0));
    }
}
