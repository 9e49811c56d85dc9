package com.zenvinor.sanguo.ui;

import android.os.Handler;
import android.os.Message;

/**
 * what 1 arrives 200 ms after the lineup pager settles on a page; the two side lists then show
 * that page. Other codes are ignored.
 */
class PageHandler extends Handler {
	final ZhenRongActivity activity;

	PageHandler(ZhenRongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			activity.refreshLists();
		}
	}
}
