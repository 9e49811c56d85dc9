/*
 * Click handler for recharge option views. The two month-card ids are ignored. Any other view's
 * ChongzhiOptionHolder tag sets the shared static rechargeAmount and shows ten times that amount
 * (30 gives "300"), and then the payment list is redrawn.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.R;

class ChongzhiAmountClickListener implements View.OnClickListener {
	final ChongzhiDkActivity activity;
	
	ChongzhiAmountClickListener(ChongzhiDkActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.month_block:
		case R.id.month_main:
			break;
		default:
			ChongzhiDkActivity.rechargeAmount = ((ChongzhiOptionHolder) v.getTag()).amount;
			activity.showMessage(new StringBuilder(String.valueOf(ChongzhiDkActivity.rechargeAmount * 10)).toString());
			activity.payHelper.notifyDataSetChanged();
			break;
		}
	}
}
