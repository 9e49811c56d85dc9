package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.EquInfo;
import com.zenvinor.sanguo.util.SoundManager;

/**
 * Rows of ChangeZhuangBeiActivity.filteredEquips. A tap on a row's button makes that equipment the
 * only one in selectedEquips, or empties the selection when it was already chosen.
 */
class ZhuangBeiAdapter extends BaseAdapter implements View.OnClickListener {
	final ChangeZhuangBeiActivity activity;

	ZhuangBeiAdapter(ChangeZhuangBeiActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.filteredEquips == null ? 0 : activity.filteredEquips.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.filteredEquips.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EquInfo equ = (EquInfo) activity.filteredEquips.get(position);
		convertView = EquListAdapter.bindRow(activity, convertView, equ, this,
				activity.selectedEquips.contains(equ) ? "已选" : "选择");
		convertView.findViewById(R.id.equ_item_btn1).setVisibility(View.GONE);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		SoundManager.playSoundEffectOne();
		EquInfo equ = (EquInfo) v.getTag();
		boolean chosen = activity.selectedEquips.contains(equ);
		activity.selectedEquips.clear();
		if (!chosen) {
			activity.selectedEquips.add(equ);
		}
		notifyDataSetChanged();
	}
}
