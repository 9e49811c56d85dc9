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

		if( i == R.id.reflesh)
		{
			activity.initScreenMetrics();
		}
		else if(i == R.id.city_tab)
		{
			activity.setMessages(activity.allMessages);
		}
		else if(i == R.id.vip_tab)
		{
			activity.setMessages((List) activity.messagesByType.get("2"));

		}
		else if(i == R.id.resource_tab)
		{
			activity.setMessages((List) activity.messagesByType.get("1"));

		}
		else if(i == R.id.math_tab)
		{
			activity.setMessages((List) activity.messagesByType.get("3"));

		}
		else if(i == R.id.sysMsg)
		{
			activity.setMessages((List) activity.messagesByType.get("4") );

		}
	}

}
