/*
 * Returning true for each touch marks the event consumed, so the view this listener is attached to
 * skips its own touch handling.
 */
package com.zz.sdk.ui;

import android.view.MotionEvent;
import android.view.View;

class TouchBlocker implements View.OnTouchListener {
    final WebPageView webPageView;

    TouchBlocker(WebPageView webPageView) {
        this.webPageView = webPageView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
