/*
 * Counts protectSecondsLeft down by one per run and shows it as red hours, minutes and seconds
 * through Html.fromHtml. It reposts itself on the activity's handler every 1000 ms. Once the count
 * reaches zero, it shows 00:00:00 and posts nothing further.
 */
package com.zenvinor.sanguo.ui;

import android.text.Html;

import com.zenvinor.sanguo.util.GameUtils;

class ProtectionCountdownTask implements Runnable {

	final DuoKuangShanActivity activity;
	
	ProtectionCountdownTask(DuoKuangShanActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		//若计时结束
		if (activity.protectSecondsLeft == 0) {
			//停止计时
			activity.protectTimeView.setText("系统保护时间：00:00:00");
		} else {
			//每秒减1
			activity.protectSecondsLeft--;
			int[] hms = GameUtils.toHms((long) activity.protectSecondsLeft);
			String time2 = "系统保护时间："+new StringBuilder("<font color='#ff0000'>")
				.append(GameUtils.formatTwoDigits(hms[0])).append(":")
				.append(GameUtils.formatTwoDigits(hms[1])).append(":")
				.append(GameUtils.formatTwoDigits(hms[2])).append("</font>").toString();
			activity.protectTimeView.setText(Html.fromHtml(time2));
			activity.handler.postDelayed(this, 1000L);
		}
	}

}
