/*
 * Handles the tupo screen's numbered back id and its break button, after a sound effect.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.util.SoundManager;

class HunpoTupoClickListener implements View.OnClickListener {

	final HunpoTupoActivity activity;
	
	HunpoTupoClickListener(HunpoTupoActivity hunpoTupoActivity) {
		activity = hunpoTupoActivity;
	}

	@Override
	public void onClick(View v) {
		SoundManager.playSoundEffectOne();
		switch (v.getId()) {
		case 2131100675:  //返回键

			activity.parentGroup.goBack();
			break;
		// With soulCount 30 and breakSoulCost 50, the button is made unclickable and nothing is
		// sent; at 50 or more, getDeviceId2 is called.
		case R.id.hunpo_tupo_break_button:
			// 突破
			if (activity.soulCount < activity.breakSoulCost) {
				activity.breakButton.setClickable(false);
			}else{
			activity.getDeviceId2();
			}
			break;
		default:
			break;
		}
	}
}
