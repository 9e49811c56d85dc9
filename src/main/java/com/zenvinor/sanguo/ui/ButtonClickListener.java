package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.util.SoundManager;

/**
 * 加好友界面的按钮：点输入框弹出查找输入框，查找和刷新按输入的角色名或等级查找。
 */
class ButtonClickListener implements View.OnClickListener {
	final AddFriendActivity activity;

	ButtonClickListener(AddFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SoundManager.playSoundEffectOne();
		switch (v.getId()) {
		case R.id.controlTextEdit1:
			activity.getDeviceId2();
			break;
		case R.id.controlButton1:
		case R.id.controlButton2:
			activity.searchFriend();
			break;
		}
	}
}
