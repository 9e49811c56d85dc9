package com.zenvinor.sanguo.ui;

import android.os.Handler;
import android.os.Message;

/**
 * what 1 arrives 150 ms after the lineup dialog's pager changes page (PageChangeRunnable); the two
 * side lists then show that page. Other codes are ignored.
 */
class MessageHandler3 extends Handler {
	final ZhenRongDialogActivity activity;

	MessageHandler3(ZhenRongDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			activity.getDeviceId2();
		}
	}
}
