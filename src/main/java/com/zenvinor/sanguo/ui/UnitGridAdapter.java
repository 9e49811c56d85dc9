package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenvinor.sanguo.R;

/**
 * 阵型战一方的一排头像：从 units[start] 起共 count 个。左方用武将头像，右方按战斗类型选图。
 */
class UnitGridAdapter extends BaseAdapter {
	final FightingActivity3 activity;
	private final int start;
	private final int count;
	private final String[] units;
	private final boolean isLeft;

	UnitGridAdapter(FightingActivity3 activity, int start, int count, String[] units, boolean isLeft) {
		this.activity = activity;
		this.start = start;
		this.count = count;
		this.units = units;
		this.isLeft = isLeft;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return units[start + position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.liststyle_rowheroes, null);
		}
		ImageView portrait = (ImageView) convertView.findViewById(R.id.rowheroes_image_port);
		if (isLeft) {
			portrait.setImageResource(activity.getImageResByCode(units[start + position], 2));
		} else {
			activity.setUnitImage(portrait, units[start + position]);
		}
		return convertView;
	}
}
