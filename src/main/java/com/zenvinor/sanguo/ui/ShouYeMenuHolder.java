/*
 * Caches the views of one bottom-menu row so ShouYeMenuAdapter can rebind a recycled row without
 * looking its views up again.
 */
package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** 底部菜单设置 */
class ShouYeMenuHolder
{

	LinearLayout row;
	Button button;
	ImageView icon1, icon2, icon3, icon4, icon5, icon6, badge;
	TextView text1, text2, text3, text4;
	final ShouYeMenuAdapter adapter;

	ShouYeMenuHolder(ShouYeMenuAdapter shouYeMenuAdapter)
	{
		adapter = shouYeMenuAdapter;
	}
}
