/*
 * Dispatches clicks on the recharge screen by view id: dialog buttons close their dialog, back
 * buttons finish the activity, the month button calls start2, and the recharge button builds and
 * submits a new order.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.R;

import java.util.UUID;

class ChongzhiClickListener implements View.OnClickListener {
	final ChongzhiDkActivity activity;
	ChongzhiClickListener(ChongzhiDkActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shop_btn_cancel:
		case R.id.shop_btn_accept:
			activity.dismissDialog(activity.listDialog);
			break;
		case R.id.chongzhi_btn_back:
		case R.id.back:
			activity.finish();
			break;
		case R.id.chongzhi:
			activity.isCharging = true;
			// isCharging is set before the order is submitted, and ChargePollRunnable loops only
			// while it is true; the amount comes from the Integer tag set by ChongzhiCardAdapter.
			ChongzhiDkActivity.rechargeAmount = Integer.parseInt(v.getTag().toString());

			UUID uid = UUID.randomUUID();
			activity.orderNumber = uid.toString();
			// Order numbers are "10_" followed by the UUID with its hyphens removed, 35 characters
			// in all (3 + 32).
			activity.orderNumber = "10_"
					+ activity.orderNumber
							.replace("-", "".trim());

			// Passes the amount and ten times the amount, for example 50 and 500.
			activity.submitCharge(ChongzhiDkActivity.rechargeAmount,
					ChongzhiDkActivity.rechargeAmount * 10,
					activity.orderNumber);
			break;
		case R.id.gain_tab_btn_cancel:
			activity.dismissDialog(activity.gainDialog);
			break;
		case R.id.month_chongzhi:
			activity.start2(activity);
			break;
		}
	}
}
