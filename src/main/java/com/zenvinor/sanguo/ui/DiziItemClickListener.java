/*
 * Reacts to clicks on a Dizi row and its detail dialog after a click sound, using the Dizi
 * captured when the row was bound. Cancel buttons close the detail dialog, and the id also used
 * for the row portrait opens an item dialog. The challenge buttons start ChuangongActivity in
 * tabGroup with this Dizi and the whole diziList, unless the level limit applies. The rescue id
 * sends a foster request once the player is level 5 or above.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.util.SoundManager;

import java.util.ArrayList;

class DiziItemClickListener implements View.OnClickListener {

	final DiziAdapter adapter;
	private final Dizi dizi;
	
	DiziItemClickListener(DiziAdapter adapter, Dizi dizi) {
		this.adapter = adapter;
		this.dizi = dizi;
	}
	
	@Override
	public void onClick(View v) {
		SoundManager.playSoundEffectOne();
		switch (v.getId()) {
		case R.id.dialog_cancel1:
		case R.id.dialog_cancel2:
			adapter.activity.dismissDetailDialog();
			break;
		case 2131101618:
			adapter.activity.showItemDialog(v, this, "DIZI", 6);
			break;
		case R.id.challengeButton:
		case R.id.challengeButton2:
			adapter.activity.dismissDetailDialog();
			// Repeats the adapter's test of the Dizi level against twice the player level. When it
			// applies, nothing is started and clickable is turned off on adapter.holder, the last
			// bound row's button.
			if (Integer.valueOf(dizi.genLevel) >= adapter.playerLevel * 2) {
				adapter.holder.challengeButton.setClickable(false);
			} else {
				adapter.activity.pendingIntent2 = new Intent(adapter.activity,
						ChuangongActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				adapter.activity.pendingIntent2.putExtra("page_show", "dizi");
				adapter.activity.pendingIntent2.putExtra("object_jieshou", dizi);
				// The cast needs diziList to be an ArrayList at runtime; any other List type
				// throws ClassCastException here.
				adapter.activity.pendingIntent2.putParcelableArrayListExtra("diziInfo",
						(ArrayList<Dizi>) adapter.activity.diziList);
				adapter.activity.tabGroup.startChildActivity("ChuangongActivity", adapter.activity.pendingIntent2);
			}
			break;
		case 2131101628:
			// The level is read fresh from player info here rather than taken from
			// adapter.playerLevel.
			int level = Integer.valueOf(adapter.activity.getSuiApp().getPlayerInfo().level);
			if (level < 5) {
				adapter.activity.showToast((Context) adapter.activity,
						"5级开放，主公继续努力升级吧！");
			} else {
				//发起救援
				adapter.activity.sendFoster(dizi);
				adapter.activity.selectedDizi = dizi;
			}
			break;
		}
	}

}
