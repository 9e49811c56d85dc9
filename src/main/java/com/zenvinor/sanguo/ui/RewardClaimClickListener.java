/*
 * Bound to one TaskInfo at construction. If its reward field is "1", a toast is shown and nothing
 * is requested; otherwise the click calls requestMoonCake. A null task always goes straight to the
 * request.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenvinor.sanguo.model.TaskInfo;

//领取
class RewardClaimClickListener implements   OnClickListener{
	final QiYuActivity activity;

	private final TaskInfo reward;

	 RewardClaimClickListener(QiYuActivity activity,TaskInfo task)
	 {
	 	this.activity = activity;
	 	reward = task;
	 }
	
	@Override
	public void onClick(View v) {
		
		if (reward != null && reward.reward.equals("1")) {
			activity.showToast(activity,
					"\u4e3b\u516c,\u60a8\u5df2\u7ecf\u9886\u53d6\u8fc7\u4e86,\u4e0d\u8981\u8d2a\u5fc3\u5594\uff01");
			return;
		}
		
		
		
		activity.requestMoonCake();
	}

}
