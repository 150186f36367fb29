/*
 * A Runnable ticking once a second and reposting itself through its host until the delay plus the
 * duration have passed; it then calls onTimeout instead of rescheduling. A run that finds no
 * stage, a hidden host or another active task stops without reposting.
 */
package com.zz.sdk.ui;

import android.view.View;

class CountdownTask implements Runnable {

    CountdownTask(final CountdownHost host, final CountdownPolicy config) {
        this.host = host;
        this.config = config;
        this.counter = 0;
        this.stage = config;
    }

    Runnable schedule() {
        host.postDelayed(this, 1000L);
        return this;
    }

    // Ticks once per second; after the delay the summary label shows the
    // remaining seconds, and when the full period has passed the policy is notified.
    @Override
    public void run() {
        if (stage == null || !host.isShowing() || !host.isActiveTask(this)) {
            return;
        }
        ++counter;
        final int delay = stage.getDelaySeconds();
        final int period = delay + stage.getDurationSeconds();
        if (counter >= delay) {
            // With delay 3 and duration 5 the period is 8: ticks 1 and 2 show nothing, tick 3
            // reveals the summary with 5, tick 7 shows 1, and tick 8 times out.
            if (counter >= period) {
                stage.onTimeout();
                return;
            }
            if (counter == delay) {
                host.setViewVisibility(
                    ViewId.TV_POPUP_WAIT_LABEL_SUMMARY,
                    View.VISIBLE);
            }
            host.setViewText(
                ViewId.TV_POPUP_WAIT_LABEL_SUMMARY,
                stage.formatRemaining(period - counter));
        }
        schedule();
    }

    final CountdownHost host;
    final CountdownPolicy config;
    int counter;
    CountdownPolicy stage;
}
