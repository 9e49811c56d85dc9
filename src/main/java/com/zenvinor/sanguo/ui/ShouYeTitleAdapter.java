/*
 * Adapts the static ShouYeActivity.dataList into rows that show each entry's name and leader.
 * Every getView call inflates a new row and does not use the recycled view.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.zenvinor.sanguo.R;

/** 首页跑马灯适配器 */
class ShouYeTitleAdapter extends BaseAdapter{
	final ShouYeActivity activity;
	ShouYeTitleAdapter(ShouYeActivity shouYeActivity) {
		activity = shouYeActivity;
	}
	public int getCount() {
		// The row count follows the shared static list, so the list and this adapter's view of it
		// must change together.
		return ShouYeActivity.dataList.size();
	}
	public Object getItem(int arg0) {
		return arg0;
	}
	public long getItemId(int arg0) {
		return arg0;
	}
	public View getView(int arg0, View arg1, ViewGroup arg2) {

		View rowView = View.inflate(activity, R.layout.horse, null);
		TextView gn = (TextView) rowView.findViewById(R.id.MessageInfo_Cont);
		TextView ln1 = (TextView) rowView.findViewById(R.id.MessageInfo_Level1);
		TextView ln2 = (TextView) rowView.findViewById(R.id.MessageInfo_Level2);
		gn.setText(ShouYeActivity.dataList.get(arg0).name);
		// The leader text is split on '|' into two lines; "x|y" shows x and y. Without a '|', both
		// level views keep their layout text.
		if (ShouYeActivity.dataList.get(arg0).leader.contains("|")) {
			ln1.setText(ShouYeActivity.dataList.get(arg0).leader.split("[|]")[0]);
			ln2.setText(ShouYeActivity.dataList.get(arg0).leader.split("[|]")[1]);
		}
		return rowView;
	}
}
