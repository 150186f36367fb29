/*
 * Background thread that reads the asset zz_res/realname.txt into RealNameView.content and then
 * posts a RealNameTextUpdater to the view's handler so the text gets shown.
 */
package com.zz.sdk.ui;

import android.content.Context;

import com.zz.sdk.util.StreamUtil;

import java.io.IOException;

class RealNameLoaderThread extends Thread {

	RealNameLoaderThread(RealNameView view, final Context context) {
		this.view = view;
		this.context = context;
	}
	
	@Override
	public void run() {
		try {
			view.content = StreamUtil.readAll(RealNameLoaderThread.this.context
					.getAssets().open("zz_res/" + "realname.txt"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The update is posted even after an IOException, and in that case content keeps its
		// previous value.
		view.handler.post(new RealNameTextUpdater(RealNameLoaderThread.this));
	}

	final RealNameView view;
	final Context context;
}
