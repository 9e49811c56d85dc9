package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.util.SoundManager;

/**
 * Handles the mine screen's sort headers, tier choices, paging, and loot and protection dialogs by
 * view id.
 */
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
		case R.id.nameHorder:
			// selectedIndex is set before selectCurrentTier so that call sees the chosen header.
			activity.selectedIndex = 0;
			activity.selectCurrentTier();
			break;
		case R.id.levelHorder:
			activity.selectedIndex = 1;
			activity.selectCurrentTier();
			break;
		case R.id.valueHorder:
			activity.selectedIndex = 2;
			activity.selectCurrentTier();
			break;
		case R.id.ownerHorder:
			activity.selectedIndex = 3;
			activity.selectCurrentTier();
			break;
		case R.id.successfulHorder:
			activity.selectedIndex = 4;
			activity.selectCurrentTier();
			break;
		case R.id.choice1:
			activity.currentTier = 1;
			activity.showTier(activity.currentTier);
			// Every tier change restarts paging at page 1. Tier 1 hides the refresh button, and
			// tiers 2 and 3 show it.
			activity.currentPage = 1;
			activity.refreshButton.setVisibility(View.GONE);
			break;
		case R.id.choice2:
			activity.currentTier = 2;
			activity.showTier(activity.currentTier);
			activity.currentPage = 1;
			activity.refreshButton.setVisibility(View.VISIBLE);
			break;
		case R.id.choice3:
			activity.currentTier = 3;
			activity.showTier(activity.currentTier);
			activity.currentPage = 1;
			activity.refreshButton.setVisibility(View.VISIBLE);
			break;
		case R.id.refreshButton:
			activity.getDeviceId2();
			break;
		case 2131100850:
			activity.dialog.dismiss();
			// Zeroing the counter makes ProtectionCountdownTask show 00:00:00 and stop re-posting
			// on its next run.
			activity.protectSecondsLeft = 0;
			break;
		case R.id.lineupButton:
			Intent intent = new Intent(activity, KuangShanJiFaActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.parentGroup.startChildActivity("KuangShanJiFaActivity", intent);
			activity.dialog.dismiss();
			break;
		case R.id.nextButton:
			// Paging wraps around. Tier 2 cycles 1→2→1 and tier 3 cycles 1→2→3→1. Tier 1 has no
			// paging.
			if (activity.currentTier == 2) {
				if (activity.currentPage == 2) {
					activity.currentPage = 1;
				} else {
					activity.currentPage++;
				}
				activity.selectMian(activity.tier2Mians);
			} else if (activity.currentTier == 3) {
				if (activity.currentPage == 3) {
					activity.currentPage = 1;
				} else {
					activity.currentPage++;
				}
				activity.selectMian(activity.tier3Mians);
			}
			break;
		case R.id.searchMaster:
			// A protectorName of "0" means the mine has no protector.
			if (!activity.selectedMian.protectorName.equals("0")) {
				activity.showMessage(activity, activity.selectedMian.protectorName);
			} else {
				activity.showToast((Context) activity, "没有保护者");
			}
			break;
		case R.id.robOreMountain:
			//得到实时的体力
			activity.currentStamina = Integer.valueOf(activity.getSuiApp().getPlayerInfo().stamina);
			if (!activity.currentPlayerId.equals(activity.protectorId)) {
				if (activity.currentStamina > 5) {
					activity.requestLoot(activity.selectedMian.id);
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
		case R.id.mainViewCancel:
			activity.resultDialog.dismiss();
			break;
		case R.id.confirmButton4:
			// Only the player who holds the protection can remove it.
			if (activity.currentPlayerId.equals(activity.protectorId)) {
				activity.requestRemoveProtection();
			}
			break;
		}
	}
}
