/*
 * Caches a FuBen item row's name, count and icon views and is stored as the row view's tag.
 */
package com.zenvinor.sanguo.ui;

import android.widget.ImageView;
import android.widget.TextView;

class FuBenItemHolder {
    TextView nameView;
    TextView countView;
    ImageView iconView;
	final FuBenItemAdapter adapter;
	FuBenItemHolder(FuBenItemAdapter adapter) {
		this.adapter = adapter;
	}
}
