package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.util.SoundManager;

/**
 * Buttons of ZhuangBeiActivity, of its list footer and of its two popups, told apart by view id.
 */
class ZhuangBeiClickListener implements View.OnClickListener {
	final ZhuangBeiActivity activity;

	ZhuangBeiClickListener(ZhuangBeiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SoundManager.playSoundEffectOne();
		switch (v.getId()) {
		case R.id.btn_confim:
			// 普通模式下进入出售模式；出售模式下确认出售，选中的装备里有精良装备时先确认
			if (activity.mode == 1) {
				activity.enterSellMode();
			} else if (activity.containsRefinable(activity.selectedEqus)) {
				activity.showConfirmPopup(v);
			} else {
				activity.sellSelected();
			}
			break;
		case R.id.btn_cancel:
			activity.openCompose();
			break;
		case R.id.btn_mode2:
			activity.showFilterPopup(v);
			break;
		case R.id.confim_btn:
			((ActivityStackGroup) activity.getParent()).goBack();
			break;
		case R.id.btn_popup_ok:
			activity.dismissPopup(activity.popupWindow);
			activity.sellSelected();
			break;
		case R.id.btn_popup_cancel:
		case R.id.btn_popup_close:
		case R.id.btn_cancel_select:
			activity.dismissPopup(activity.popupWindow);
			break;
		case R.id.btn_confim_select:
			activity.confirmFilter();
			break;
		}
	}
}
