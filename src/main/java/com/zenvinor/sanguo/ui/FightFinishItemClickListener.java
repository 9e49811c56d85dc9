/*
 * Opens ZhenRongDialogActivity with the activity's resultBundle under the key "zrbundle" whenever
 * any row of the result list is tapped. The tapped position and id are not used.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FightFinishItemClickListener implements AdapterView.OnItemClickListener {

	final FightFinishActivity activity;

	FightFinishItemClickListener(FightFinishActivity activity1) {
		this.activity = activity1;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// 显示对方阵容
		Intent zrIntent = new Intent(this.activity,
				ZhenRongDialogActivity.class);
		zrIntent.putExtra("zrbundle", this.activity.resultBundle);
		this.activity.startActivity(zrIntent);
	}

}
