/*
 * Caps the number typed into a child row's countInput at 10 by rewriting the field whenever its
 * text changes to a larger value.
 */
package com.zenvinor.sanguo.ui;

import android.text.Editable;
import android.text.TextWatcher;

class ChallengeCountWatcher implements TextWatcher {
	private final ChallengeChildHolder holder;
	final JiangHuExpandAdapter adapter;
	ChallengeCountWatcher(JiangHuExpandAdapter adapter,ChallengeChildHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (this.holder.countInput.getText() != null	&& this.holder.countInput.getText().length() > 0) {
			// Writing "10" fires onTextChanged again, and since 10 is not above 10 the rewrite
			// stops there. Text that is not a plain integer makes parseInt throw
			// NumberFormatException.
			if (Integer.parseInt(this.holder.countInput.getText().toString()) > 10) {
				this.holder.countInput.setText("10");
			}
		}
	}
}
