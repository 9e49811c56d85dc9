package com.zenvinor.sanguo.ui;

import android.view.View;

class FuBenRefreshListener implements View.OnClickListener {
	final FuBenActivity activity;
	
	FuBenRefreshListener(FuBenActivity fuBenActivity) {
		activity = fuBenActivity;
	}

	@Override
	public void onClick(View v) {
		// First closes the error popup, then reloads fight info.
		activity.errorPopup.dismiss();
		
		activity.requestFightPkInfo();
	}
}
