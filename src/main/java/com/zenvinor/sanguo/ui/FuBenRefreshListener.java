package com.zenvinor.sanguo.ui;

import android.view.View;

class FuBenRefreshListener implements View.OnClickListener {
	final FuBenActivity activity;
	
	FuBenRefreshListener(FuBenActivity fuBenActivity) {
		activity = fuBenActivity;
	}

	@Override
	public void onClick(View v) {
		// First retries the fight request with the error popup, then reloads fight info.
		activity.requestFightPk(activity.errorPopup);
		
		activity.requestFightPkInfo();
	}
}
