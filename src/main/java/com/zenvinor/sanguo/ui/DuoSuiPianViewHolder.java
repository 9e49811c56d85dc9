/*
 * Caches the views of one shard-loot row, so DuoSuiPianAdapter can rebind a recycled row without
 * repeating findViewById; the holder is stored as the row's tag.
 */
package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class DuoSuiPianViewHolder {
	Button button;
	TextView nameView, levelView, shardView;
	ImageView icon1, icon2, icon3, icon4, icon5, icon6;
	FrameLayout frame1, frame2, frame3;

	final DuoSuiPianAdapter adapter2;

	DuoSuiPianViewHolder(DuoSuiPianAdapter adapter1) {
		adapter2 = adapter1;
	}
}
