/*
 * Animates the panel closed: height falls by 20 and alpha by 12 per step, each floored at 0. The
 * hide is then posted to the handler, and the flags are set.
 */
package com.zz.sdk.ui;

class SlideOutThread extends Thread {
    final WebPageView webPageView;

    SlideOutThread(WebPageView webPageView) {
        this.webPageView = webPageView;
    }

    @Override
    public void run() {
        int alpha = this.webPageView.maxAlpha;
        int height = this.webPageView.bottomProgressBarHeight;

        while(height > -20) {
            alpha -= 12;
            // For a start of 90 the heights are 90, 70, ..., 10, then -10 clamped to 0, after
            // which -20 ends the loop.
            if (height < 0) {
                height = 0;
            }

            if (alpha < 0) {
                alpha = 0;
            }

            WebPageView.setViewLayout(this.webPageView, height, alpha);
            height -= 20;
        }

        this.webPageView.handler.post(new HideViewTask(this));
        this.webPageView.isHidden = true;
        this.webPageView.isRunning = false;
    }
}
