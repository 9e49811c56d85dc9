/*
 * Keeps the typed purchase quantity within range and the total price in step. On each text change,
 * a non-empty count below one is reset to 1, and a count above what the subtitle value can buy is
 * capped. The total is then recomputed.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import com.zenvinor.sanguo.R;

class ChuangongCountWatcher implements TextWatcher {
	final ChuangongActivity activity;
	ChuangongCountWatcher(final ChuangongActivity activity) {
		this.activity = activity;
	}
	@Override
	public void afterTextChanged(final Editable s) {
	}
	@Override
	public void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {
	}
	@Override
	public void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {
		final String numStr = activity.etCount.getText().toString();
		if (numStr.equals("") != true) {
			// This uses integer division: a value of 100 at unit price 28 allows at most 3.
			final int canBuyCount = activity.getSubtitleValue()
					/ activity.unitPrice;
			if (activity.getInputCount() <= 0) {
				activity.showToastRes((Context) activity,
						R.string.chuangong_buy_count_show);
				activity.etCount.setText("1");
			}
			if (activity.getInputCount() > canBuyCount) {
				activity.showToastRes((Context) activity,
						R.string.chuangong_buy_silver_impromt);
				activity.etCount.setText(String.valueOf(canBuyCount));
			}
		}
		activity.tvTotalPrice.setText(String.valueOf(activity.getInputCount()
				* activity.unitPrice));
	}
}
