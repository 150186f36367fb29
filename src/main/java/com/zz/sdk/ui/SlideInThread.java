/*
 * Animates the panel open on its own thread in repeated height and alpha steps, then sets isHidden
 * and isRunning to false.
 */
package com.zz.sdk.ui;

class SlideInThread extends Thread {
    final WebPageView webPageView;

    SlideInThread(WebPageView webPageView) {
        this.webPageView = webPageView;
    }

    @Override
    public void run() {
        int alpha = 0;
        int height = 0;

        while (height < this.webPageView.bottomProgressBarHeight + 20) {
            alpha += 12;

            // The clamp makes the last step land exactly on the target. For 90 the calls use 0,
            // 20, ..., 80, then 100 clamped to 90, and 110 ends the loop.
            if (height > this.webPageView.bottomProgressBarHeight)
                height = this.webPageView.bottomProgressBarHeight;

            if (alpha > this.webPageView.maxAlpha)
                alpha = this.webPageView.maxAlpha;

            WebPageView.setViewLayout(this.webPageView, height, alpha);

            height += 20;
        }
        this.webPageView.isHidden = false;

        this.webPageView.isRunning = false;
    }
}
