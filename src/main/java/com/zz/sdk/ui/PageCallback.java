package com.zz.sdk.ui;

/**
 * Fixed policy: starts at index 0, uses pages of 20, and gives every index an empty title.
 */
class PageCallback implements CountdownPolicy {
	final CountdownHost owner;

	PageCallback(CountdownHost owner) {
		this.owner = owner;
	}

	@Override
	public int getStartIndex() {
		return 0;
	}

	@Override
	public String getTitle(int index) {
		return "";
	}

	@Override
	public int getPageSize() {
		return 20;
	}

	@Override
	public void finish() {
		// The only state change here: marks the owner finished.
		owner.setFinished(true);
	}
}
