/*
 * Shows a list of MineBattleRecord entries as single text lines, each ending with the record's
 * time cut down to month-day and clock time. The isWin flag is fixed at construction for the whole
 * list. It picks either a fixed win sentence or a loss sentence naming record.forName in the
 * upgrade_show color. Rows are reused through a KuangShanLogViewHolder kept in the view tag.
 */
package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.MineBattleRecord;

import java.util.List;

class KuangShanLogAdapter extends BaseAdapter {

	final DuoKuangShanActivity activity;
	/**
	 * A raw List whose elements are cast to MineBattleRecord in getView, so an element of any
	 * other type throws ClassCastException.
	 */
	private List records;
	private boolean isWin;
	
	public KuangShanLogAdapter(DuoKuangShanActivity activity, List records, boolean isWin) {
		this.activity = activity;
		this.isWin = isWin;
		this.records = records;
	}
	
	@Override
	public int getCount() {
		return records.size();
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
		MineBattleRecord record = (MineBattleRecord) records.get(position);
		KuangShanLogViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity)
					.inflate(R.layout.layout_duokuangshan_logrow, null);
			holder = new KuangShanLogViewHolder(this);
			holder.logText = (TextView)convertView.findViewById(R.id.logText);
			convertView.setTag(holder);
		} else {
			holder = (KuangShanLogViewHolder) convertView.getTag();
		}
		// record.createTime must look like YYYY-MM-DDThh:mm:ss, with any fraction after '.' dropped, and
		// is shown as "MM-DD hh:mm:ss". Text without 'T' or with fewer than two '-' throws
		// ArrayIndexOutOfBoundsException.
		String time = record.createTime.split("[.]")[0];
		String[] dateTime = time.split("[T]");
		String[] date = dateTime[0].split("[-]");
		if (isWin) {
			holder.logText.setText(new StringBuilder("[胜]区区小矿山，刀光剑影之间轻松拿下。(")
				.append(date[1]).append("-").append(date[2]).append(" ")
				.append(dateTime[1]).append(")"));
		} else {
			holder.logText.setText(new StringBuilder("[败]")
				.append("[").append(record.forName).append("]")
				.append("在出其不意之间偷袭了你，将矿山夺走！(")
				.append(date[1]).append("-").append(date[2]).append(" ")
				.append(dateTime[1]).append(")"));
			// Color is set only in the loss branch; because isWin is fixed per adapter, every row
			// of one list takes the same branch.
			holder.logText.setTextColor(activity.getResources().getColor(R.color.upgrade_show));
		}
		return convertView;
	}

}
