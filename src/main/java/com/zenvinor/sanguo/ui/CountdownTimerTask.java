/*
 * Counts down in the given view, showing the remaining whole seconds through the activity's
 * formatDuration on each tick. When time runs out it asks the activity to reload the shop goods.
 */
package com.zenvinor.sanguo.ui;

import android.os.CountDownTimer;
import android.widget.TextView;

// 代表时间的内容
class CountdownTimerTask extends CountDownTimer {
	final QiYuActivity activity;

	private TextView timerView;

	public CountdownTimerTask(QiYuActivity activity,long millisInFuture,
			long countDownInterval, TextView timerView) {
		super(millisInFuture, countDownInterval);

		this.activity = activity;
		this.timerView = timerView;
	}

	@Override
	public void onFinish() {
		activity.requestShopRshGoodsInfo();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// The cast applies before the division, so 61500 ms is shown as 61 seconds.
		timerView.setText(activity
				.formatDuration((int) millisUntilFinished / 1000));
	}
}
