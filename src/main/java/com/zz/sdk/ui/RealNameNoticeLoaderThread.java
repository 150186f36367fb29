/*
 * Background thread that reads the asset zz_res/realname.txt into RealNameNoticeView.content and
 * then posts a RealNameNoticeTextUpdater to that view's handler.
 */
package com.zz.sdk.ui;

import android.content.Context;

import com.zz.sdk.util.StreamUtil;

import java.io.IOException;

class RealNameNoticeLoaderThread extends Thread {

	RealNameNoticeLoaderThread(RealNameNoticeView view, final Context context) {
		this.view = view;
		this.context = context;
	}
	
	@Override
	public void run() {
		try {
			view.content = StreamUtil.readAll(RealNameNoticeLoaderThread.this.context
					.getAssets().open("zz_res/" + "realname.txt"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The update is posted even when reading failed, so the text view then receives content
		// unchanged, which is null from the start.
		view.handler.post(new RealNameNoticeTextUpdater(RealNameNoticeLoaderThread.this));
	}

	final RealNameNoticeView view;
	final Context context;
}
