/*
 * Tag object for one recharge option row: its icon, its label view and the amount it stands for.
 */
package com.zenvinor.sanguo.ui;

import android.widget.ImageView;

import com.zenvinor.sanguo.widget.MiaoBianView;

class ChongzhiOptionHolder{
	public ImageView icon;
	public MiaoBianView label;
	public int amount;

	final ChongzhiOptionAdapter adapter;
	ChongzhiOptionHolder(ChongzhiOptionAdapter adapter)
	{
		this.adapter = adapter;
	}
}
