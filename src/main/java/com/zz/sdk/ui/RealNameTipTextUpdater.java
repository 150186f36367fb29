/*
 * Runs on the handler's thread and copies the loaded content into the tip view's text view.
 */
package com.zz.sdk.ui;

class RealNameTipTextUpdater implements Runnable {
	
	RealNameTipTextUpdater(final RealNameTipLoaderThread loader) {
		this.loader = loader;
	}
	
	@Override
	public void run() {
		loader.view.contentView.setText(loader.view.content);
	}

	final RealNameTipLoaderThread loader;
}
