/*
 * Routes clicks on the screen, its dialogs and each row's action button by view id, after a click
 * sound. A row tap with stamina above zero stores the row's ServerInfo in battleResult, copies its
 * port into level, saves it with storeLunJianInfo and calls lootSkillPiece. With no stamina, a
 * confirm dialog is shown with this same listener. One dialog button repeats lootSkillPiece from
 * the saved battleResult, so it depends on an earlier row tap having set that field.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.ServerInfo;
import com.zenvinor.sanguo.util.SoundManager;

class DuoCanZhangClickListener implements View.OnClickListener {

	final DuoCanZhangActivity activity;
	
	DuoCanZhangClickListener(DuoCanZhangActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		SoundManager.playSoundEffectOne();
		switch (v.getId()) {
		case 2131099859:
			activity.tabGroup.goBack();
			break;
		case 2131099861:
			activity.requestSkillPieces();
			break;
		case R.id.robAward://抢
			// Integer.parseInt throws NumberFormatException if the stamina text is not a whole
			// number; zero or less counts as no stamina.
			if (Integer.parseInt(activity.getSuiApp().getPlayerInfo().stamina) > 0) {
				// The tapped row's ServerInfo is stored so a later retry branch reuses its id and
				// port (the piece number).
				activity.battleResult = (ServerInfo)v.getTag();
				activity.level = activity.battleResult.port;
				activity.storeLunJianInfo(activity.battleResult);
				activity.lootSkillPiece(activity.battleResult.id, activity.battleResult.port);
			} else {
				activity.showConfirmOnActivity(activity.getParent(), 1,
						activity.clickListener);
			}
			break;
		case 2131100834:
			activity.showToast((Context) activity, "暂未开放!");
			break;
		case R.id.dialog_confirm_btn:
			if (activity.tipDialog != null)
				activity.tipDialog.dismiss();
			activity.eatPhyVit();
			break;
		case 2131100815:
		case 2131100818:
			activity.dialog.dismiss();
			break;
		case 2131100817:
			if (Integer.parseInt(activity.getSuiApp().getPlayerInfo().stamina) > 0) {
				activity.lootSkillPiece(activity.battleResult.id, activity.battleResult.port);
			} else {
				activity.showConfirmOnActivity(activity.getParent(), 1,
						activity.clickListener);
			}
			// The dialog is dismissed after either the retry request or the confirm prompt has
			// been issued.
			activity.dialog.dismiss();
			break;
		case 2131100823:
		case 2131100833:
			activity.dialog.dismiss();
			activity.tabGroup.goBack();
			break;
		case 2131100870:
			activity.unusedDialog.dismiss();
			break;
		case 2131100871:
			activity.showToast((Context) activity, "暂未开放!");
			break;
		}
	}
}
