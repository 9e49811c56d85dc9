package com.zenvinor.sanguo.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 购买框的数量改变时，总价(数量×单价maxCount)写进quantityLabel；元宝不够时显示提示。
 */
class QuantityWatcher implements TextWatcher {
	final JiShiActivity activity;

	QuantityWatcher(JiShiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		int total = activity.getInputQuantity() * activity.maxCount;
		activity.quantityLabel.setText(String.valueOf(total));
		activity.quantityHint.setVisibility(total > activity.isAlipayConfigured() ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
