package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.view.View;

import com.zenvinor.sanguo.util.SoundManager;

/**
 * 获得魂魄弹窗的“魂魄列表”：关掉弹窗，在首页标签中打开魂魄列表。
 */
class SoulListClickListener implements View.OnClickListener {
	final JiangHuActivity activity;

	SoulListClickListener(JiangHuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SoundManager.playSoundEffectOne();
		activity.popupWindow4.dismiss();
		TabHostActivity.getInstance().tabHost.setCurrentTab(0);
		ActivityStackGroup group = ShouYeActivityGroup.getInstance();
		Intent intent = new Intent(group, HunPoActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		group.startChild("HunPoActivity", intent);
	}
}
