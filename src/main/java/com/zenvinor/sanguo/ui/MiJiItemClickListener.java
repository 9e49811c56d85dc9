package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.view.View;

import com.zenvinor.sanguo.util.SoundManager;

/**
 * Opens KouJueActivity inside the tab group for the clicked skill row. "type" is the row position,
 * 0 to 3, and playerInfo5 is passed as "koujueInfo".
 */
class MiJiItemClickListener implements View.OnClickListener {
	final MiJiAdapter adapter;
	private final int position;

	MiJiItemClickListener(MiJiAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		SoundManager.playSoundEffectOne();
		Intent intent = new Intent(adapter.activity, KouJueActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("type", position);
		intent.putExtra("koujueInfo", adapter.activity.playerInfo5);
		adapter.activity.tabGroup.startChild("KouJueActivity", intent);
	}
}
