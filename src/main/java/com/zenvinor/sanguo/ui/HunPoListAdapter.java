/*
 * Fills the HunPo list from the activity's genList, one HunPoInfo per row. Each bind first updates
 * the info's status through the activity, then sets the quality color, avatar frame, name and soul
 * count, and picks the button or status text from that status. Every row gets a new
 * HunPoItemClickListener for its avatar and action button, so clicks carry that row's info.
 */
package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.HunPoInfo;

class HunPoListAdapter extends BaseAdapter {
	final HunPoActivity activity;
	/**
	 * This is a shared field rather than a local: after each getView it points at the holder of
	 * the row just bound.
	 */
	HunPoListHolder holder;

	HunPoListAdapter(HunPoActivity hunPoActivity) {
		activity = hunPoActivity;
	}

	@Override
	public int getCount() {
		return activity.genList.size();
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
		HunPoInfo info = (HunPoInfo)activity.genList.get(position);
		
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
        			R.layout.dizi_display2, null);

			holder = new HunPoListHolder(HunPoListAdapter.this);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.dizi_display_avatar); // 头像
			holder.badgeView = (ImageView) convertView
					.findViewById(R.id.dizi_display_frame); // 头像背景
			holder.nameView = (TextView) convertView
					.findViewById(R.id.dizi_display_name); // 姓名
			holder.levelView = (TextView) convertView
					.findViewById(R.id.dizi_display_quality); // 品质

			holder.countView = (TextView) convertView
					.findViewById(R.id.dizi_display_level);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.dizi_hunpo_display_get);

			holder.actionButton = (Button) convertView
					.findViewById(R.id.dizi_display_train);

			convertView.setTag(holder);
		} else {
			holder = (HunPoListHolder) convertView.getTag();
		}

		// Runs before the status checks below, which read info.status.
		activity.updateHunPoStatus(info);

		// 设置品质颜色
        activity.setHunPoQuality(info, holder.levelView);

        // 设置头像以及头像框
        activity.setQualityFrame(holder.badgeView, holder.avatarView, info.genRank,info.soulGenId,2);

		holder.nameView.setText(new StringBuilder().append(info.genName)
				.append("魂魄").toString());

		holder.countView.setText("数量 ："+ String.valueOf(info.soulCount));
			
		// The per-row listener set further down replaces this one on actionButton.
		holder.actionButton.setOnClickListener(activity.clickListener);
			
			// Exact "突破" or "招募" shows the status as button text. A status containing "可突破" or
			// "可招募" shows it as plain text with the button hidden. Any other status changes
			// neither visibility, so a recycled row keeps whatever the previous row set.
			if(info.status.equals("突破")){
				holder.actionButton.setText(info.status);
				holder.statusView.setVisibility(View.GONE);
				holder.actionButton.setVisibility(View.VISIBLE);
			}else if (info.status.equals("招募")) {
				holder.actionButton.setText(info.status);
				holder.statusView.setVisibility(View.GONE);
				holder.actionButton.setVisibility(View.VISIBLE);
			}else if (info.status.contains("可突破")) {
				holder.statusView.setText(info.status);
				holder.actionButton.setVisibility(View.GONE);
				holder.statusView.setVisibility(View.VISIBLE);
			}else if (info.status.contains("可招募")) {
				holder.statusView.setText(info.status);
				holder.actionButton.setVisibility(View.GONE);
				holder.statusView.setVisibility(View.VISIBLE);
			}
			HunPoItemClickListener listener = new HunPoItemClickListener(HunPoListAdapter.this, info);
			holder.avatarView.setOnClickListener(listener);
			holder.actionButton.setOnClickListener(listener);
			// The avatar carries its HunPoInfo as a tag, and the avatar view is what the listener
			// passes to showItemDialog.
			holder.avatarView.setTag(info);
			holder.avatarView.setOnClickListener(listener);

		return convertView;
	}

	
}
