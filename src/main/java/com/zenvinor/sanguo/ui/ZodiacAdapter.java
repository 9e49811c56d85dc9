/*
 * Adapter that always shows twelve rows cycling through the GameUtils hint icons and the
 * zodiac_time names. The rows start at index selectedLevel - 1 and wrap round. The first row gets
 * a distinct background.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.util.GameUtils;

import java.util.HashMap;

class ZodiacAdapter extends BaseAdapter {
	final ChongzhiDkActivity activity;
	
	ZodiacAdapter(ChongzhiDkActivity activity)
	{
		this.activity = activity;	
		
		this.names = activity.getResources().getStringArray(R.array.zodiac_time);
	}
	
	String[] names;

	@Override
	public int getCount() {
		// Fixed at 12, so names and GameUtils.hintIconIds must each hold at least 12 entries,
		// since indexes run 0 to 11.
		return 12;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		HashMap<Integer, View> family = new HashMap<Integer,View>();
		if (family.get(position) == null) {
			convertView = View.inflate(activity, R.layout.duibi_type_gold,
					null);
			viewHolder = new ViewHolder();
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.jinbi_subtitle);
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.jinbi_icon);
			viewHolder.row = (LinearLayout) convertView
					.findViewById(R.id.jinbi_row);
			family.put(position, convertView);
			convertView.setTag(viewHolder);
		} else {
			convertView = family.get(position);
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Only position 0 sets this background; every other row keeps the layout's own.
		if (position == 0) {
			viewHolder.row.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.bg_alphabet));
		}
		// The index is (selectedLevel + position - 1) % 12, so selectedLevel 5 gives 4 at row 0
		// and wraps to 0 at row 8. Java's % keeps the sign, so selectedLevel must be at least 1,
		// or row 0 gets index -1.
		viewHolder.icon.setImageResource(GameUtils.hintIconIds[(activity.selectedLevel
				+ position - 1) % 12]);
		viewHolder.title.setText(this.names[(activity.selectedLevel + position - 1) % 12]);

		return convertView;
	}
}
