/*
 * Builds one cell per skill fragment of a CanzhangInfo, inflating each cell fresh with a fragment
 * icon and that fragment's count. Positions 0 to 4 show cz1Count to cz5Count, and after four
 * images the icon cycles back, so position 4 reuses the first image.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.CanzhangInfo;

public class LilianStatAdapter extends BaseAdapter {
	final LilianActivity activity;
	private int count;
	private CanzhangInfo model;

	public LilianStatAdapter(LilianActivity activity, CanzhangInfo model) {
		this.activity = activity;
		this.model = model;

		// The cell count is czCount parsed as an integer. Positions past 4 match no branch and
		// keep the layout's default icon and text.
		this.count = Integer.valueOf(model.czCount).intValue();
	}

	public int getCount() {
		return this.count;
	}

	public Object getItem(int position) {
		return Integer.valueOf(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View subView = View.inflate(this.activity, R.layout.lilian_stat_item,
				null);

		ImageView iv = (ImageView) subView.findViewById(R.id.lilian_icon);
		TextView tv = (TextView) subView.findViewById(R.id.lilian_stat_label);
		// Only the a drawable set is used here, unlike LilianSkillAdapter, which picks among three
		// sets.
		if (position == 0) {
			iv.setImageResource(R.drawable.lv_p_1_1a);
			tv.setText(new StringBuilder().append(this.model.cz1Count).toString());
		} else if (position == 1) {
			iv.setImageResource(R.drawable.lv_p_2_2a);
			tv.setText(new StringBuilder().append(this.model.cz2Count).toString());
		} else if (position == 2) {
			iv.setImageResource(R.drawable.lv_p_3_3a);
			tv.setText(new StringBuilder().append(this.model.cz3Count).toString());
		} else if ((position > 2) && (position == 3)) {
			iv.setImageResource(R.drawable.lv_p_4_4a);
			tv.setText(new StringBuilder().append(this.model.cz4Count).toString());
		} else if ((position > 3) && (position == 4)) {
			iv.setImageResource(R.drawable.lv_p_1_1a);
			tv.setText(new StringBuilder().append(this.model.cz5Count).toString());
		}
		return subView;
	}
}
