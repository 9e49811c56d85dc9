/*
 * Dispatches clicks on the mine screen by view id after a click sound. Flag views set
 * selectedIndex to 0 through 4 and call selectCurrentTier. Tier radios set currentTier to 1, 2 or
 * 3, redraw with doShowTier, reset currentPage to 1, and show the refresh button only for tiers 2
 * and 3. Attack and guard compare currentPlayerId with protectorId, so those fields must be set
 * before these taps.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.util.SoundManager;

class DuoKuangShanClickListener implements View.OnClickListener {

	final DuoKuangShanActivity activity;
	
	DuoKuangShanClickListener(DuoKuangShanActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		SoundManager.playSoundEffectOne();
		switch (v.getId()) {
		case 2131099863:
			activity.parentGroup.goBack();
			break;
		case R.id.flagView1:
			activity.selectedIndex = 0;
			activity.selectCurrentTier();
			break;
		case R.id.flagView2:
			activity.selectedIndex = 1;
			activity.selectCurrentTier();
			break;
		case R.id.flagView3:
			activity.selectedIndex = 2;
			activity.selectCurrentTier();
			break;
		case R.id.flagView4:
			activity.selectedIndex = 3;
			activity.selectCurrentTier();
			break;
		case R.id.flagView5:
			activity.selectedIndex = 4;
			activity.selectCurrentTier();
			break;
		case R.id.tierRadio1:
			activity.currentTier = 1;
			DuoKuangShanActivity.doShowTier(activity, activity.currentTier);
			activity.currentPage = 1;
			// Refresh is hidden for tier 1 because the refresh branch pages only tiers 2 and 3.
			activity.refreshButton.setVisibility(View.GONE);
			break;
		case R.id.tierRadio2:
			activity.currentTier = 2;
			DuoKuangShanActivity.doShowTier(activity, activity.currentTier);
			activity.currentPage = 1;
			activity.refreshButton.setVisibility(View.VISIBLE);
			break;
		case R.id.tierRadio3:
			activity.currentTier = 3;
			DuoKuangShanActivity.doShowTier(activity, activity.currentTier);
			activity.currentPage = 1;
			activity.refreshButton.setVisibility(View.VISIBLE);
			break;
		case R.id.topButton:
			activity.requestLootDetail();
			break;
		case 2131100850:
			activity.dialog.dismiss();
			// Zeroing protectSecondsLeft makes ProtectionCountdownTask show 00:00:00 and stop
			// rescheduling itself on its next run.
			activity.protectSecondsLeft = 0;
			break;
		case R.id.restButton:
			Intent intent = new Intent(activity, KuangShanJiFaActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.parentGroup.startChildActivity("KuangShanJiFaActivity", intent);
			activity.dialog.dismiss();
			break;
		case R.id.refreshButton:
			// Tier 2 cycles pages 1, 2, 1 and so on, and tier 3 cycles 1, 2, 3, 1; for example, at
			// tier 3, page 3 becomes 1. Any other tier leaves the page unchanged.
			if (activity.currentTier == 2) {
				if (activity.currentPage == 2) {
					activity.currentPage = 1;
				} else {
					activity.currentPage++;
				}
				DuoKuangShanActivity.doShowPage(activity, activity.tier2Mians);
			} else if (activity.currentTier == 3) {
				if (activity.currentPage == 3) {
					activity.currentPage = 1;
				} else {
					activity.currentPage++;
				}
				DuoKuangShanActivity.doShowPage(activity, activity.tier3Mians);
			}
			break;
		case R.id.leaveButton:
			// A protection id of "0" means the mine has no protector.
			if (!activity.selectedMian.protectionId.equals("0")) {
				activity.showMessage(activity, activity.selectedMian.protectionId);
			} else {
				activity.showToast((Context) activity, "没有保护者");
			}
			break;
		case R.id.attackButton:
			//得到实时的体力
			activity.currentStamina = Integer.valueOf(activity.getSuiApp().getPlayerInfo().stamina);
			// Looting a mine that the current player protects is refused before stamina is even
			// checked.
			if (!activity.currentPlayerId.equals(activity.protectorId)) {
				// Stamina must be above 5, so exactly 5 is refused; Integer.valueOf throws if the
				// stamina text is not a number.
				if (activity.currentStamina > 5) {
					DuoKuangShanActivity.doRequestLoot(activity, activity.selectedMian.mianId);
				} else {
					activity.showToast((Context) activity, "元气不够！");
				}
			} else {
				activity.showToast((Context) activity, "不能抢自己保护的矿！");
			}
			break;
		case 2131100957:
			activity.dialog.dismiss();
			break;
		case R.id.closeDialog:
			activity.resultDialog.dismiss();
			break;
		case R.id.guardButton:
			// Removal is requested only when the current player is the protector; otherwise the
			// tap does nothing.
			if (activity.currentPlayerId.equals(activity.protectorId)) {
				activity.requestRemoveProtection();
			}
			break;
		}
	}
}
