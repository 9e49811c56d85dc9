/*
 * Plays the click sound and then asks WuGongActivity to open LilianActivity, whichever view was
 * tapped.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenvinor.sanguo.util.SoundManager;

class WuGongLilianListener implements OnClickListener{

	WuGongLilianListener(WuGongActivity wugongActivity) {
		this.activity = wugongActivity;
	}

	final WuGongActivity activity;
	@Override
	public void onClick(View v) {
		SoundManager.playSoundEffectOne();
		activity.startActivityTo(LilianActivity.class);
	}

}
