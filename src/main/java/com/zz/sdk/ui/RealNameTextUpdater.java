/*
 * Runs on the handler's thread and puts the loaded content into RealNameView's text view.
 */
package com.zz.sdk.ui;

class RealNameTextUpdater implements Runnable {
	
	RealNameTextUpdater(final RealNameLoaderThread loader) {
		this.loader = loader;
	}
	
	@Override
	public void run() {
		loader.view.contentView.setText(loader.view.content);
	}

	final RealNameLoaderThread loader;
}
