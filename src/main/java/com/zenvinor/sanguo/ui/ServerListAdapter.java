/*
 * Adapter that renders each server entry, a comma-separated string of id, name and optional
 * status, as a row with the name and a status icon. The name view keeps the whole entry as its tag
 * and uses the activity's clickListener. The tag is in the same format ServerSelectClickListener
 * splits for a textView1 click.
 */
package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;

class ServerListAdapter extends BaseAdapter {

	final ChooseServerActivity activity;
	private String[] servers;
	private boolean boldText;

	public ServerListAdapter(ChooseServerActivity activity, String[] servers,
			boolean boldText) {
		this.activity = activity;
		this.servers = servers;
		this.boldText = boldText;
	}

	@Override
	public int getCount() {
		return servers.length;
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

		View view = LayoutInflater.from(activity).inflate(
				R.layout.single_header, null);
		TextView textview = (TextView) view.findViewById(R.id.textView1);
		ImageView imageview = (ImageView) view.findViewById(R.id.imageView1);

		// Bold is applied when the flag is false, so callers pass false to get bold names.
		if (!boldText) {
			textview.getPaint().setFakeBoldText(true);
		}

		// Null or empty entries leave a blank row; any other entry needs at least one comma, or
		// strs[1] throws.
		if (servers[position] != null && servers[position].length() > 0) {
			String[] strs = servers[position].split("[,]");
			textview.setText(strs[1]);
			textview.setTag(servers[position]);
			textview.setOnClickListener(activity.clickListener);

			// For example, "7,East,2" shows East with the btnsolidification icon. Status values
			// other than 0 to 3 leave the icon visible with the layout default, and entries with
			// no status hide the icon but keep its space.
			if (strs.length > 2) {
				imageview.setVisibility(View.VISIBLE);
				if (strs[2].equals("0")) {
					imageview.setImageResource(R.drawable.btnpectrum);
				} else if (strs[2].equals("1")) {
					imageview.setImageResource(R.drawable.serverselected);
				} else if (strs[2].equals("2")) {
					imageview.setImageResource(R.drawable.btnsolidification);
				} else if (strs[2].equals("3")) {
					imageview.setImageResource(R.drawable.city_servernoantiques);
				}
			} else {
				imageview.setVisibility(View.INVISIBLE);
			}
		}
		return view;
	}
}
