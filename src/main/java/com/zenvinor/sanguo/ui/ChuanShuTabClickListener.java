/*
 * Tab click handler that plays the click sound and swaps the activity's message list. The first
 * tab shows all messages, and each of the others shows one message type.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.util.SoundManager;

import java.util.List;

class ChuanShuTabClickListener implements View.OnClickListener {
	final ChuanShuActivity activity;
	ChuanShuTabClickListener(ChuanShuActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		SoundManager.playSoundEffectOne();
		int i = view.getId();

		if( i == R.id.reward_see)
		{
			activity.initScreenMetrics();
		}
		else if(i == R.id.radioTab1)
		{
			activity.setMessages(activity.allMessages);
		}
		else if(i == R.id.radioTab2)
		{
			// Tabs map to type keys out of order: tab 2 is "2", tab 3 is "1", tab 4 is "3" and tab
			// 5 is "4". A key missing from the map makes get return null, which is passed on as
			// is.
			activity.setMessages((List) activity.messagesByType.get("2"));

		}
		else if(i == R.id.radioTab3)
		{
			activity.setMessages((List) activity.messagesByType.get("1"));

		}
		else if(i == R.id.radioTab4)
		{
			activity.setMessages((List) activity.messagesByType.get("3"));

		}
		else if(i == R.id.radioTab5)
		{
			activity.setMessages((List) activity.messagesByType.get("4") );

		}
	}

}
