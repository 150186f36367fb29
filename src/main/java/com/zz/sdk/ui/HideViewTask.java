package com.zz.sdk.ui;

import android.view.View;

/**
 * Posted by SlideOutThread once the collapse loop ends.
 */
class HideViewTask implements Runnable {
    final SlideOutThread thread;

    HideViewTask(SlideOutThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        // GONE: the parent layout takes no space at all.
        this.thread.webPageView.parentLayout.setVisibility(View.GONE);
    }
}
