package com.zenvinor.sanguo.ui;

import android.view.View;

/**
 * 礼包窗的关闭按钮。
 */
class PopupCloseListener implements View.OnClickListener {
	final JiShiActivity activity;

	PopupCloseListener(JiShiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow3.dismiss();
		activity.popupWindow3 = null;
	}
}
