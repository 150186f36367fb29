package com.zz.sdk.ui;

/**
 * Fixed policy: no delay, a 20-second wait, an empty remaining-time label; on timeout it marks the
 * owner finished.
 */
class PageCallback implements CountdownPolicy {
	final CountdownHost owner;

	PageCallback(CountdownHost owner) {
		this.owner = owner;
	}

	@Override
	public int getDelaySeconds() {
		return 0;
	}

	@Override
	public String formatRemaining(int seconds) {
		return "";
	}

	@Override
	public int getDurationSeconds() {
		return 20;
	}

	@Override
	public void onTimeout() {
		// The only state change here: marks the owner finished.
		owner.setFinished(true);
	}
}
