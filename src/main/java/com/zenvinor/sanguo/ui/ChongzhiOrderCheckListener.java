/*
 * Callback run when the payment charge center closes. A completed charge shows the loading dialog
 * and starts an order query; otherwise charging is stopped and a toast is shown.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;

import com.duoku.platform.DkProCallbackListener;

class ChongzhiOrderCheckListener implements
		DkProCallbackListener.OnExitChargeCenterListener {
	final ChongzhiDkActivity activity;
	ChongzhiOrderCheckListener(ChongzhiDkActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void doOrderCheck(boolean isCharged, String orderId) {

		if (isCharged) {
			activity.isCharging = true;
			activity.showAndLoad("");
			activity.queryOrderAsync();
		} else {
			activity.isCharging = false;
			activity.showToast((Context) activity, "");
		}
	}
}
