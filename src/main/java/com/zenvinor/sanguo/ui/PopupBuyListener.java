package com.zenvinor.sanguo.ui;

import android.view.View;

/**
 * 礼包窗的充值按钮：关掉礼包窗，去充值。
 */
class PopupBuyListener implements View.OnClickListener {
	final JiShiActivity activity;

	PopupBuyListener(JiShiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow3.dismiss();
		activity.popupWindow3 = null;
		activity.openRecharge();
	}
}
