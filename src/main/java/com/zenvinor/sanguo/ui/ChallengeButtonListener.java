/*
 * Handles a tap on the batch challenge button in one child row of JiangHuExpandAdapter. A click
 * plays a sound and stores the row position as the activity's selectedBarrier. It then checks, in
 * order, the activity's remainingSeconds, the user's stamina, the text in the row's countInput,
 * the barrier's remaining attempts and the stamina against the count. Only when every check passes
 * does it call requestCleanOut with the count, and each failed check ends in a dialog or a toast
 * instead.
 */
package com.zenvinor.sanguo.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.BarrierInfo;
import com.zenvinor.sanguo.util.SoundManager;

class ChallengeButtonListener implements View.OnClickListener {
	private final int position;
	private final BarrierInfo item;
	private final ChallengeChildHolder holder;
	final JiangHuExpandAdapter adapter;
	ChallengeButtonListener(JiangHuExpandAdapter adapter, int position,ChallengeChildHolder holder, BarrierInfo item) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		SoundManager.playSoundEffectOne();
		this.adapter.activity.selectedBarrier = this.position;
		// stamina is held as a string, so a non-numeric value makes parseInt throw
		// NumberFormatException before any check runs.
		int leftPower = Integer.parseInt(this.adapter.activity.getSuiApp().getUserInfo().stamina);
		// A positive remainingSeconds blocks the request. VIP level 6 or above gets the cooldown
		// dialog, and lower levels get a titled dialog using title_alert_alipay.
		if (this.adapter.activity.remainingSeconds > 0) {
			if (this.adapter.activity.getVipLevel() >= 6) {
				this.adapter.activity.showCooldownDialog();
			} else {
				this.adapter.activity.showTitleDialog(
						this.adapter.activity.getString(R.string.title_alert_alipay),
						(Activity) this.adapter.activity);
			}
		} else {
			if (leftPower > 0) {
				// Null, empty or exactly "0" input is refused with toast_msg_cleanout before any
				// parsing.
				if (this.holder.countInput.getText() != null
						&& this.holder.countInput.getText().length() > 0
						&& !this.holder.countInput.getText().toString().equals("0")) {
					int count = Integer.parseInt(this.holder.countInput.getText().toString());
					int challengedCount = Integer.parseInt(this.item.pkCount);
					// The count must fit the remaining attempts and the stamina. Example: maxPk
					// 5 and pkCount 3 allow up to 2, and with stamina 1 a count of 2 is
					// refused.
					if (count <= Integer.parseInt(this.item.maxPk) - challengedCount) {
						if (leftPower >= count) {
							// The count is sent as its decimal string, for example 3 becomes "3".
							this.adapter.activity.requestCleanOut(count + "");
						} else {
							this.adapter.activity.showToastRes((Context) this.adapter.activity,
									R.string.toast_msg_cleanout2);
						}
					} else {
						this.adapter.activity.showToastRes((Context) this.adapter.activity,
								R.string.toast_msg_cleanout1);
					}
				} else {
					this.adapter.activity.showToastRes((Context) this.adapter.activity,
							R.string.toast_msg_cleanout);
				}
			} else {
				// With zero or negative stamina, confirm dialog 0 is shown with the activity's
				// clickListener4.
				this.adapter.activity.showConfirmOnActivity(this.adapter.activity,
						0, this.adapter.activity.clickListener4);
			}
		}
	}
}
