package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.util.SoundManager;

/**
 * Click handler shared by the challenge, disciple and exchange buttons; it dispatches on the
 * clicked view's id.
 */
class LunJianClickListener2 implements View.OnClickListener {
	final LunJianActivity activity;
	private final String countText;
	private final int requiredLevel;
	private final Button button;

	LunJianClickListener2(LunJianActivity activity, int requiredLevel,
			String countText, Button button) {
		this.activity = activity;
		this.requiredLevel = requiredLevel;
		this.countText = countText;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		SoundManager.playSoundEffectOne();
		switch (v.getId()) {
		case R.id.challenge_btn:
			activity.initScreenMetrics();
			return;
		case R.id.dizi_btn:
			activity.initScreenMetrics();
			// 设置tab和activity
			TabHostActivity.getInstance().tabHost.setCurrentTab(0);
			ActivityGroupHost shouye = ShouYeActivityGroup.getInstance();
			Intent intent = new Intent(shouye, DiziActivity.class).addFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
			shouye.startChild("DiziActivity", intent);
			return;
		case R.id.exchange_btn:
			// The exchange is refused with a toast while the player's points are below
			// requiredLevel.
			if (requiredLevel > activity.points) {
				activity.showToastRes(activity,
						R.string.lunjian_points_not_enough);
				return;
			}
			// countText must parse as a decimal integer. A count above 1 only disables the button;
			// otherwise countText is sent as the exchange request.
			int count = Integer.valueOf(countText);
			if (count > 1) {
				button.setClickable(false);
			} else {
				LunJianActivity.requestExchange(activity, countText);
			}
			return;
		}
	}
}
