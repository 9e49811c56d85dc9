/*
 * Caches the five child views of one reward row so ChuanShuListAdapter can refill recycled rows
 * without finding them again.
 */
package com.zenvinor.sanguo.ui;

import android.widget.ImageView;
import android.widget.TextView;

class ChuanShuViewHolder 
{
	TextView nameText;
	TextView countText;	
	ImageView iconView;
	ImageView portraitView;
	ImageView soulView;
	final ChuanShuListAdapter adapter;
	ChuanShuViewHolder(ChuanShuListAdapter adapter) {
		this.adapter = adapter;
	}
}
