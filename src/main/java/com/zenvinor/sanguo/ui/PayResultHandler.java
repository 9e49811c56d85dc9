/*
 * Main-thread handler for a final payment result posted as message 1. A non-empty result goes to
 * handleOrderResult and an empty one opens a dialog. Either way, charging and the month-card flag
 * are cleared and the loading dialog is closed.
 */
package com.zenvinor.sanguo.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class PayResultHandler extends Handler {
	final ChongzhiDkActivity activity;

	public PayResultHandler(ChongzhiDkActivity activity, BaseActivity host) {
		// Bound to the host's main looper, so ChargePollRunnable can send from its worker thread
		// while handling still runs on the UI thread.
		super(host.getMainLooper());
		this.activity = activity;
		this.host = host;
	}

	private BaseActivity host;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (!msg.obj.toString().equals("")) {
				activity.handleOrderResult(msg.obj.toString(), host);
			} else {
				activity.showTitleDialog("", (Activity) host);
			}
			activity.isCharging = false;
			ChongzhiDkActivity.isMonthCard = false;
			activity.dismissLoadingDialog();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

}
