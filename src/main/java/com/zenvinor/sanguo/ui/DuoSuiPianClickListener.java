/*
 * Handles every button on the shard-loot screen and its dialogs, dispatching by view id to actions
 * on DuoSuiPianActivity. Starting a loot needs vitality above zero; otherwise a confirm dialog is
 * shown with the activity's clickListener, and the dialog_confirm_btn case then dismisses
 * tipDialog and calls eatVitalityGoods. The target picked from a row is kept in lootStatus so the
 * result dialog's confirm button can repeat the same loot.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.FriendInfo;

class DuoSuiPianClickListener implements View.OnClickListener {

	final DuoSuiPianActivity activity1;

	DuoSuiPianClickListener(DuoSuiPianActivity activity) {
		activity1 = activity;
	}

	@Override
	public void onClick(View v) {
		com.zenvinor.sanguo.util.SoundManager.playSoundEffectOne();
		switch (v.getId()) {
		// 按钮-----抢夺
		case R.id.duo_suipian_btn:
			// Vitality is held as a string and parsed on each tap, so a non-numeric value makes
			// parseInt throw.
			int cishu = Integer.parseInt(activity1.getSuiApp().getUserInfo().vitality);
			if (cishu > 0) {
				activity1.lootStatus = (FriendInfo) v.getTag();
				activity1.pieceIndex = activity1.lootStatus.guild;
				activity1.saveLunJianInfo(activity1.lootStatus);
				activity1.lunjian(activity1.lootStatus.id,
						activity1.lootStatus.guild);
			} else {
				activity1.showConfirmOnActivity(activity1.getParent(),
						1,
						activity1.clickListener);
			}
			break;
		// 按钮-----确定
		case R.id.duosuipian_result_choose_btn:
			int cishu1 = Integer.parseInt(activity1.getSuiApp().getUserInfo().vitality);
			if (cishu1 > 0) {
				// Reuses the target saved by an earlier row tap, so this path needs lootStatus to
				// have been set first. The result dialog is dismissed whether or not the loot
				// started.
				activity1.lunjian(activity1.lootStatus.id,
						activity1.lootStatus.guild);
			} else {
				activity1.showConfirmOnActivity(activity1.getParent(),
						1,
						activity1.clickListener);
			}
			activity1.resultDialog.dismiss();
			break;
		case R.id.duosuipian_result_close:
		case R.id.duosuipian_piece_close:
			activity1.resultDialog.dismiss();
			break;
		case R.id.duosuipian_piece_choose_btn:
			activity1.resultDialog.dismiss();
			activity1.parentActivity.goBack();
			break;
		case R.id.duosuipian_result_exit_btn:
			activity1.resultDialog.dismiss();
			activity1.parentActivity.goBack();
			break;
		case R.id.duosuipian_piece_exit_btn:
			activity1.showToast((Context) activity1, "暂未开放!");
			break;
		// 按钮-----取消
		case R.id.duo_dialog_cancel_btn:
			activity1.pieceDialog.dismiss();
			break;
		// 按钮-----返回
		case R.id.duosuipian_back_btn:
			activity1.parentActivity.goBack();
			break;
		// 按钮-----夺碎片说明
		case R.id.duo_suipian_help_btn:
			activity1.showToast((Context) activity1, "暂未开放!");
			break;
		case R.id.duosuipian_confirm_btn:
			activity1.fetchFoePieces();
			break;
		// 消除体力药品
		case R.id.dialog_confirm_btn:
			if (activity1.tipDialog != null) {
				activity1.tipDialog.dismiss();
			}
			activity1.eatVitalityGoods();
			break;
		}
	}
}
