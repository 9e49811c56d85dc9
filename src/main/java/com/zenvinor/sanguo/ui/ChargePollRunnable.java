/*
 * Polls the charge result every 4.5 seconds for as long as the activity's isCharging flag stays
 * true, showing a pending toast until a real result arrives. It then hands that result to a
 * main-looper PayResultHandler as message 1 and leaves the loop.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.os.Message;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.util.GameUtils;

class ChargePollRunnable implements Runnable {

	final ChongzhiDkActivity activity;

	ChargePollRunnable(ChongzhiDkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (activity.isCharging) {
			try {
				String orderResult = activity.queryGold();
				// A null result, one containing an error text, and "-1" all count as not ready
				// yet; any other value ends the polling.
				if (orderResult == null || orderResult.contains("Exception")) {
					activity.showToastRes((Context) activity, R.string.order_pending);
				} else if (!orderResult.equals("-1")) {
					PayResultHandler payResultHandler = new PayResultHandler(
							activity, activity);
					Message message = new Message();
					message.what = 1;
					message.obj = orderResult;
					payResultHandler.sendMessage(message);
					break;
				} else {
					activity.showToastRes((Context) activity, R.string.order_pending);
				}
				GameUtils.sleepMillis(4500L);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
