/*
 * Click handler for LilianActivity that acts on the clicked view's id. The dialog confirm button
 * closes the tip dialog and opens tab 5, with JiShiActivity.tabIndex preset to 1. The redraw
 * button opens KuangShanFirstActivity only when the player has joined an alliance.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenvinor.sanguo.R;

class LilianButtonListener implements View.OnClickListener {
	final LilianActivity activity;

	LilianButtonListener(LilianActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		String temp = "";
		Intent intent = null;
		switch (v.getId()) {
		case R.id.dialog_confirm_btn:
			activity.tipDialog.dismiss();
			JiShiActivity.tabIndex = 1;
			TabHostActivity.getInstance().tabHost.setCurrentTab(5);
			break;
		case R.id.redraw_btn:
			temp = activity.getSuiApp().getPlayerInfo().allianceId;

			// An alliance id of "0" counts as no alliance: the toast is shown and the break skips
			// navigation.
			if (temp.equals("0")) {
				activity.showToast((Context) activity, "必须先加入联盟");
				break;
			}
			
			intent = new Intent(activity, KuangShanFirstActivity.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.navigator.switchActivity(KuangShanFirstActivity.class
					.getSimpleName(), intent);
			break;
		}
	}
}
