/*
 * Click handler for one bottom-menu row button. When the row's position equals the activity's
 * cardIndex it calls requestLogin; otherwise it makes the button unclickable.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

/** 首页底部菜单点击事件 */
class ShouYeMenuClickListener implements View.OnClickListener
{
	private final ShouYeMenuHolder holder;
	private final int position;
	final ShouYeMenuAdapter adapter;
	ShouYeMenuClickListener(ShouYeMenuAdapter shouYeMenuAdapter, int i, ShouYeMenuHolder shouYeMenuHolder)
	{	
		adapter = shouYeMenuAdapter;
		position = i;
		holder = shouYeMenuHolder;
	}
	public void onClick(View arg0)
	{

		if (((ShouYeActivity) adapter.activity).cardIndex == position)
		{
			adapter.activity.requestLogin();
		} else
		{
			holder.button.setClickable(false);
		}
	}
}
