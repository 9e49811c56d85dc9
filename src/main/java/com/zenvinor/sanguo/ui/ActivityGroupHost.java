package com.zenvinor.sanguo.ui;

import android.content.Intent;

/**
 * 容纳子界面的ActivityGroup，即ActivityStackGroup。
 */
public class ActivityGroupHost extends ActivityStackGroup {

	public void startChildActivity(String id, Intent intent) {
		startChild(id, intent);
	}
}
