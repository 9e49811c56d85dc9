/*
 * Handles the two buttons of the KouJue screen. The close button closes the parent's page. The
 * confirm button needs at least one selected disciple or soul and a currentLevel below the user's
 * level. It then either shows a confirm dialog while the activity is busy or calls sendUpdate
 * directly.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.util.SoundManager;

class KouJueClickListener implements View.OnClickListener {
	final KouJueActivity activity;
	KouJueClickListener(KouJueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		SoundManager.playSoundEffectOne();
		switch (view.getId()) {
		case R.id.shop_mine_close_button:
			this.activity.parentActivity.closePage();
			break;
		case R.id.teacher_confirm_button:
			// Nothing selected in either list gives the toast_msg_update toast.
			if (this.activity.selectedGenIdsList.size() > 0|| this.activity.selectedSouls.size() > 0) {
				// Example: with currentLevel 20 and user level "20", the upgrade is refused with a
				// toast. currentLevel 19 passes.
				if (this.activity.currentLevel >= Integer.parseInt(this.activity.getSuiApp().getUserInfo().level)) {
					this.activity.showToast((Context) this.activity, "阅历升级不可超过门派等级");
				} else {
					// While busy is set, the update waits for the user to confirm in
					// showConfirmDialog.
					if (this.activity.busy) {
						this.activity.showConfirmDialog();
					} else {
						this.activity.sendUpdate();
					}
				}
			} else {
				this.activity.showToastRes((Context) this.activity,R.string.toast_msg_update);
			}
			break;
		}
	}
}
