package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.util.SoundManager;

/**
 * Buttons of ZhuangBeiJingLianActivity and of its result popup. The refine button asks for the
 * result popup; the refiner image refines without it.
 */
class JingLianClickListener implements View.OnClickListener {
	final ZhuangBeiJingLianActivity activity;

	JingLianClickListener(ZhuangBeiJingLianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SoundManager.playSoundEffectOne();
		switch (v.getId()) {
		case R.id.btn_refine:
			activity.pendingRefresh = true;
			activity.submitRefine();
			break;
		case R.id.img_equ_refiner:
			activity.submitRefine();
			break;
		case R.id.btn_equ_refine:
		case R.id.btn_close:
			activity.detailPopup.dismiss();
			break;
		}
	}
}
