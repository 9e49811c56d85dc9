/*
 * Handles the lottery dialog's buttons, and each click first plays a sound. Back closes the dialog
 * and reloads the draw list. The draw button asks for a draw only when the subtitle value covers
 * extraCount.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.util.SoundManager;

class ActivityButtonClickListener implements   OnClickListener{
	
final QiYuActivity activity;

	 ActivityButtonClickListener(QiYuActivity activity)
	 {
	 	this.activity = activity;
	 }
	
	@Override
	public void onClick(View v) {
		SoundManager.playSoundEffectOne();
		switch (v.getId()) {
		case R.id.myFate_back:
		case R.id.btn_back:
			activity.dismissDialogOrPopup(activity.lotteryDialog);
			activity.requestLuckDrawList();
			break;
		case R.id.more_Activities:
			if (activity.getSubtitleValue() >= activity.extraCount) {

				// luckyReady is cleared before the request, so repeated taps send one draw until
				// something sets it true again.
				if (activity.luckyReady) {
					activity.luckyReady = false;
					activity.requestLuckyDraw();
				}

			} else {
				activity.showFailureDialog("主公，元宝不够了，快去充值吧", 28, activity.rechargeDialogListener);
			}
			break;
		}
	}

}
