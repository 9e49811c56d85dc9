/*
 * Builds one cell per piece of an EquSpInfo, inflating each cell fresh with a piece icon and that
 * piece's count. The cell count is model.spCount parsed as an integer. The constructor's count
 * string, parsed into type, picks the icon set: 1, 2 and 3 use the a, b and c drawables. Positions
 * 0 to 9 show sp1Count to sp10Count, while the icon repeats in a cycle of four images.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.EquSpInfo;

public class LilianSkillAdapter extends BaseAdapter {
	final LilianActivity activity;
	/**
	 * Parsed from the constructor's count argument. Any value other than 1, 2 or 3 leaves every
	 * cell's icon and label at their layout defaults.
	 */
	private int type;
	/**
	 * Number of cells, fixed at construction from model.spCount.
	 */
	private int count;
	private EquSpInfo model;

	public LilianSkillAdapter(LilianActivity activity, EquSpInfo model,
			String count) {
		this.activity = activity;
		this.model = model;
		// count must be a decimal integer string, or construction throws NumberFormatException.
		this.type = Integer.valueOf(count).intValue();
		this.count = Integer.valueOf(model.spCount).intValue();
	}

	public int getCount() {
		return this.count;
	}

	public Object getItem(int position) {
		// Items are only their positions; getView reads the cell's content from model by position.
		return Integer.valueOf(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused, so nothing shown at an earlier position carries over to this
		// cell.
		View subView = View.inflate(this.activity, R.layout.lilian_stat_item,
				null);

		ImageView iv = (ImageView) subView.findViewById(R.id.lilian_icon);
		TextView tv = (TextView) subView.findViewById(R.id.lilian_stat_label);
		switch (this.type) {
		case 1:
			if (position == 0) {
				iv.setImageResource(R.drawable.sh_p_1_1a);
				// For example, sp1Count 7 shows "7".
				tv.setText(new StringBuilder().append(this.model.sp1Count).toString());
			} else if (position == 1) {
				iv.setImageResource(R.drawable.sh_p_2_2a);
				tv.setText(new StringBuilder().append(this.model.sp2Count).toString());
			} else if (position == 2) {
				iv.setImageResource(R.drawable.sh_p_3_3a);
				tv.setText(new StringBuilder().append(this.model.sp3Count).toString());
			} else if ((position > 2) && (position == 3)) {
				iv.setImageResource(R.drawable.sh_p_4_4a);
				tv.setText(new StringBuilder().append(this.model.sp4Count).toString());
			} else if ((position > 3) && (position == 4)) {
				// From position 4 the icons restart at the first image. Pieces 5 to 8 reuse images
				// 1 to 4 and pieces 9 and 10 reuse images 1 and 2, while each label still shows
				// that piece's own count.
				iv.setImageResource(R.drawable.sh_p_1_1a);
				tv.setText(new StringBuilder().append(this.model.sp5Count).toString());
			} else if ((position > 4) && (position == 5)) {
				iv.setImageResource(R.drawable.sh_p_2_2a);
				tv.setText(new StringBuilder().append(this.model.sp6Count).toString());
			} else if ((position > 5) && (position == 6)) {
				iv.setImageResource(R.drawable.sh_p_3_3a);
				tv.setText(new StringBuilder().append(this.model.sp7Count).toString());
			} else if ((position > 6) && (position == 7)) {
				iv.setImageResource(R.drawable.sh_p_4_4a);
				tv.setText(new StringBuilder().append(this.model.sp8Count).toString());
			} else if ((position > 7) && (position == 8)) {
				iv.setImageResource(R.drawable.sh_p_1_1a);
				tv.setText(new StringBuilder().append(this.model.sp9Count).toString());
			} else if ((position > 8) && (position == 9)) {
				iv.setImageResource(R.drawable.sh_p_2_2a);
				tv.setText(new StringBuilder().append(this.model.sp10Count).toString());
			}

			break;
		// Same position mapping as type 1, using the b drawables.
		case 2:
			if (position == 0) {
				iv.setImageResource(R.drawable.sh_p_1_1b);
				tv.setText(new StringBuilder().append(this.model.sp1Count).toString());
			} else if (position == 1) {
				iv.setImageResource(R.drawable.sh_p_2_2b);
				tv.setText(new StringBuilder().append(this.model.sp2Count).toString());
			} else if (position == 2) {
				iv.setImageResource(R.drawable.sh_p_3_3b);
				tv.setText(new StringBuilder().append(this.model.sp3Count).toString());
			} else if ((position > 2) && (position == 3)) {
				iv.setImageResource(R.drawable.sh_p_4_4b);
				tv.setText(new StringBuilder().append(this.model.sp4Count).toString());
			} else if ((position > 3) && (position == 4)) {
				iv.setImageResource(R.drawable.sh_p_1_1b);
				tv.setText(new StringBuilder().append(this.model.sp5Count).toString());
			} else if ((position > 4) && (position == 5)) {
				iv.setImageResource(R.drawable.sh_p_2_2b);
				tv.setText(new StringBuilder().append(this.model.sp6Count).toString());
			} else if ((position > 5) && (position == 6)) {
				iv.setImageResource(R.drawable.sh_p_3_3b);
				tv.setText(new StringBuilder().append(this.model.sp7Count).toString());
			} else if ((position > 6) && (position == 7)) {
				iv.setImageResource(R.drawable.sh_p_4_4b);
				tv.setText(new StringBuilder().append(this.model.sp8Count).toString());
			} else if ((position > 7) && (position == 8)) {
				iv.setImageResource(R.drawable.sh_p_1_1b);
				tv.setText(new StringBuilder().append(this.model.sp9Count).toString());
			} else if ((position > 8) && (position == 9)) {
				iv.setImageResource(R.drawable.sh_p_2_2b);
				tv.setText(new StringBuilder().append(this.model.sp10Count).toString());
			}

			break;
		// Same position mapping as type 1, using the c drawables.
		case 3:
			if (position == 0) {
				iv.setImageResource(R.drawable.sh_p_1_1c);
				tv.setText(new StringBuilder().append(this.model.sp1Count).toString());
			} else if (position == 1) {
				iv.setImageResource(R.drawable.sh_p_2_2c);
				tv.setText(new StringBuilder().append(this.model.sp2Count).toString());
			} else if (position == 2) {
				iv.setImageResource(R.drawable.sh_p_3_3c);
				tv.setText(new StringBuilder().append(this.model.sp3Count).toString());
			} else if ((position > 2) && (position == 3)) {
				iv.setImageResource(R.drawable.sh_p_4_4c);
				tv.setText(new StringBuilder().append(this.model.sp4Count).toString());
			} else if ((position > 3) && (position == 4)) {
				iv.setImageResource(R.drawable.sh_p_1_1c);
				tv.setText(new StringBuilder().append(this.model.sp5Count).toString());
			} else if ((position > 4) && (position == 5)) {
				iv.setImageResource(R.drawable.sh_p_2_2c);
				tv.setText(new StringBuilder().append(this.model.sp6Count).toString());
			} else if ((position > 5) && (position == 6)) {
				iv.setImageResource(R.drawable.sh_p_3_3c);
				tv.setText(new StringBuilder().append(this.model.sp7Count).toString());
			} else if ((position > 6) && (position == 7)) {
				iv.setImageResource(R.drawable.sh_p_4_4c);
				tv.setText(new StringBuilder().append(this.model.sp8Count).toString());
			} else if ((position > 7) && (position == 8)) {
				iv.setImageResource(R.drawable.sh_p_1_1c);
				tv.setText(new StringBuilder().append(this.model.sp9Count).toString());
			} else if ((position > 8) && (position == 9)) {
				iv.setImageResource(R.drawable.sh_p_2_2c);
				tv.setText(new StringBuilder().append(this.model.sp10Count).toString());
			}
		}

		return subView;
	}
}
