/*
 * Handles the confirm button of LunJianActivity's tip dialog. It closes the dialog and reads the
 * button's tag as an integer: 1 eats a physical potion, and any other value opens tab 5 with
 * JiShiActivity.tabIndex set to 1.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.R;

class LunJianClickListener implements View.OnClickListener {
	final LunJianActivity activity;

	LunJianClickListener(LunJianActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_confirm_btn:
			this.activity.tipDialog.dismiss();

			int type = Integer.valueOf(v.getTag().toString()).intValue();
			if (type == 1)
				this.activity.eatPhysicalPotion();
			else {
				JiShiActivity.tabIndex = 1;
				TabHostActivity.getInstance().tabHost.setCurrentTab(5);
			}
		}
	}
}
