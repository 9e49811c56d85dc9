/*
 * Shows the help activity's helpItems array as a list of title and content rows, reusing recycled
 * views through HelpListHolder. The row count and the texts come straight from the array on each
 * call.
 */
package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvinor.sanguo.R;

class HelpListAdapter extends BaseAdapter {
	final HelpActivity activity;

	HelpListAdapter(HelpActivity helpActivity) {
		activity = helpActivity;
	}

	@Override
	public int getCount() {
		return activity.helpItems.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HelpListHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.help_list_item, null);
			holder = new HelpListHolder(HelpListAdapter.this);
			holder.titleView = (TextView) convertView.findViewById(R.id.tittle);
			holder.contentView = (TextView) convertView.findViewById(R.id.content);
			convertView.setTag(holder);
		} else
			holder = (HelpListHolder) convertView.getTag();
		String info = activity.helpItems[position];
		// Entries are "title|content": "Rules|Win three" gives title "Rules". Only the first two
		// parts show, so "a|b|c" shows "b". Entries without "|" show both texts empty.
		if (info.contains("|")) {
			// The pattern "[|]" matches a literal bar instead of regex alternation. An entry that
			// ends in the bar, such as "Rules|", splits into one part because split drops trailing
			// empty strings, so index 1 throws.
			holder.titleView.setText(activity.helpItems[position].split("[|]")[0]);
			holder.contentView.setText(activity.helpItems[position].split("[|]")[1]);
		} else {
			// Clearing both texts keeps a recycled row from showing an earlier entry.
			holder.titleView.setText("");
			holder.contentView.setText("");
		}
		return convertView;
	}

}
