package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.util.SoundManager;

/**
 * 扫荡冷却对话框：“是”花元宝购买冷却，“否”和关闭只关掉对话框。
 */
class CooldownClickListener implements View.OnClickListener {
	final JiangHuActivity activity;

	CooldownClickListener(JiangHuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SoundManager.playSoundEffectOne();
		activity.cleanConfirmDialog.dismiss();
		if (v.getId() == R.id.novit_btn_yes) {
			activity.generateOrderNumber();
		}
	}
}
