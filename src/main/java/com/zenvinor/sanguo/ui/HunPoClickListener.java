/*
 * Handles the HunPo screen's buttons after a sound effect. The numbered back id returns to
 * DiziActivity inside parentGroup, and the recruit button opens tab 5 of the grandparent activity.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.util.SoundManager;

class HunPoClickListener implements View.OnClickListener {
	final HunPoActivity activity;
	
	HunPoClickListener(HunPoActivity hunPoActivity) {
		activity = hunPoActivity;
	}

	@Override
	public void onClick(View v) {
		SoundManager.playSoundEffectOne();
		switch (v.getId()) {
		case 2131100068:  //返回键
			activity.parentGroup.goBack();
			Intent intent = new Intent(activity, DiziActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.parentGroup.startChild(
					"DiziActivity", intent);
			break;
		case R.id.recruit_dizi://点击招募按钮跳转到招募界面
			// The static tabIndex is set before the switch, so it is already 0 when tab 5 is
			// shown.
			JiShiActivity.tabIndex = 0;
			activity.switchTab(activity.getParent().getParent(), 5);
			break;
		default:
			break;

		}
	}	
}
