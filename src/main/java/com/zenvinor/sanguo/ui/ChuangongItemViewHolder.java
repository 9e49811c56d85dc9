/*
 * Caches the child views of one pill row so ChuangongItemAdapter can refill a recycled row without
 * finding them again.
 */
package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ChuangongItemViewHolder {
	LinearLayout container;

	TextView priceText;
	TextView nameText;
	TextView descText;
	TextView countText;
	ImageView iconImage;
	Button actionButton;
	final ChuangongItemAdapter adapter;

	ChuangongItemViewHolder(ChuangongItemAdapter adapter) {
		this.adapter = adapter;
	}
}
