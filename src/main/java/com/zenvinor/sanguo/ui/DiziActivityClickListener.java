/*
 * Handles two buttons on the Dizi screen, each after a click sound. The first sets
 * JiShiActivity.tabIndex to 0 and calls switchTab with the parent's parent and 5. The back button
 * leaves the current child of tabGroup and starts HunPoActivity there with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.util.SoundManager;

class DiziActivityClickListener implements View.OnClickListener {

	final DiziActivity activity;
	
	DiziActivityClickListener(DiziActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		SoundManager.playSoundEffectOne();
		switch (v.getId()) {
		case R.id.choujiang_btn:
			JiShiActivity.tabIndex = 0;
			activity.switchTab(activity.getParent().getParent(), 5);
			break;
		case R.id.back_button:
			activity.tabGroup.goBack();
			activity.pendingIntent2 = new Intent(activity, HunPoActivity.class).addFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.tabGroup.startChildActivity("HunPoActivity", activity.pendingIntent2);
			break;
		}
	}

}
