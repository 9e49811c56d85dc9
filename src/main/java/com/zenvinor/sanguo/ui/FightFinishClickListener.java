/*
 * Handles the buttons of the fight-result screen and its result dialog, dispatching by view id.
 * Each navigation button finishes this activity after starting its target, so the result screen
 * does not stay behind it.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.view.View;

import com.zenvinor.sanguo.R;

class FightFinishClickListener implements View.OnClickListener {

	final FightFinishActivity activity;

	FightFinishClickListener(FightFinishActivity activity1) {
		this.activity = activity1;
	}

	public void onClick(View v) {
		com.zenvinor.sanguo.util.SoundManager.playSoundEffectOne();
		Intent internalIntent;
		switch (v.getId()) {
		case R.id.toffinish_button_finish:// 返回首页
			// Selects the first tab, then opens ZhuangBeiActivity inside the ShouYe activity group
			// before closing this screen.
			TabHostActivity.getInstance().tabHost.setCurrentTab(0);
			ActivityGroupHost parent = ShouYeActivityGroup.getInstance();
			internalIntent = new Intent(parent, ZhuangBeiActivity.class);
			internalIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			parent.startChild("ZhuangBeiActivity", internalIntent);
			this.activity.finish();
			break;

		case R.id.toffinish_nextbutton:// 再次战斗
			internalIntent = new Intent(this.activity, FightingActivity1.class);
			internalIntent.putExtra("pkInfo", this.activity.pkInfo);
			internalIntent.putExtra("isReplay", true);
			internalIntent.putExtra("isLJ", this.activity.isLianJi);
			this.activity.startActivity(internalIntent);
			this.activity.finish();
			break;

		case R.id.toffinish_btn_more:// 查看阵容
			// With no lineup loaded yet, the opponent stored on LunJianActivity becomes teamInfo
			// and its team is requested. Otherwise the loaded lineup is shown in the result
			// dialog.
			if (this.activity.zhenRongList == null
					|| this.activity.zhenRongList.isEmpty()) {
				this.activity.teamInfo = LunJianActivity.opponentInfo;
				this.activity.showTeam(this.activity.teamInfo.groupId);
			} else {
				this.activity.showResultDialog();
			}
			break;

		case R.id.btn_share:// 分享
			this.activity.share();
			// 无 break：分享后继续前进
		case R.id.toffinish_btn_continue:// 继续前进

			// A level-up screen opens only when pkInfo carries a non-empty upgrade message; this
			// screen finishes either way.
			if (!(this.activity.pkInfo.upgradeMsg == null || this.activity.pkInfo.upgradeMsg
					.length() <= 0)) {
				Intent intent = new Intent(this.activity,
						LevelUpActivity.class);
				intent.putExtra("UpgradeMsg", this.activity.pkInfo.upgradeMsg);
				this.activity.startActivity(intent);
			}

			this.activity.finish();
			break;

		case R.id.dlgresult_btn_close:
			this.activity.dismissDialogOrPopup(this.activity.resultDialog);
			break;
		}
	}
}
