/*
 * List adapter that draws each entry of its amounts array as a square image captioned by the
 * labels entry at the same index, and picks a background by which drawable the entry is.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvinor.sanguo.R;

class ChongzhiAmountAdapter extends BaseAdapter {

	final ChongzhiDkActivity activity;

	ChongzhiAmountAdapter(ChongzhiDkActivity activity) {
		this.activity = activity;
	}

	/**
	 * Entries are drawable resource ids, and getCount follows this array, so labels must be at
	 * least as long as amounts.
	 */
	private int[] amounts = new int[] {};
	private String[] labels = new String[] { "", "", "", "", "", "",
			"", "" };

	@Override
	public int getCount() {
		return amounts.length;
	}

	@Override
	public Object getItem(int index) {
		return index;
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		View view = View.inflate(activity, R.layout.custom_dialog, null);
		ImageView image = (ImageView) view.findViewById(R.id.city_hint_text);
		TextView caption = (TextView) view.findViewById(R.id.month_card_text);
		// Ids with no case here keep the layout's default background.
		switch (amounts[index]) {
		case R.drawable.rechage_28:
			image.setBackgroundResource(R.drawable.don_d_bg);
			break;
		case R.drawable.rechage_50:
			image.setBackgroundResource(R.drawable.don_d_bg);
			break;
		case R.drawable.rechage_300:
			image.setBackgroundResource(R.drawable.task_dailytask_pgile_bar);
			break;
		}

		// Four tiles fit across 80% of the screen less 20 px: a 1080 px screen gives (864 - 20) /
		// 4 = 211 px per side.
		int width = (int) (activity.screenWidth * 0.8) - 20;
		width = width / 4;
		image.setLayoutParams(new LinearLayout.LayoutParams(width, width));
		image.setImageResource(this.amounts[index]);
		caption.setText(this.labels[index]);

		return view;
	}

}
