/*
 * Lists the KouJue screen's choices, either disciples from the activity's genRanks or souls from
 * its soulRanks, depending on the showDizi flag given at construction. Each row shows a name, an
 * icon with frame and badge, and a done mark. The done mark reflects the activity's
 * selectedGenIdsList for disciples, and its selectedSouls counts for souls. Every row icon gets an
 * UpgradeClickListener bound to the row position and holder.
 */
package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.model.HunPoInfo;
import com.zenvinor.sanguo.util.ResourceIconMapper;

/**
 * KouJueActivity:口诀界面显示列表
 * 
 */
class KouJueListAdapter extends BaseAdapter {
	final KouJueActivity activity;
	/**
	 * True binds genRanks rows, and false binds soulRanks rows.
	 */
	boolean showDizi;

	public KouJueListAdapter(KouJueActivity activity, boolean showDizi) {
		super();
		this.activity = activity;
		this.showDizi = showDizi;
	}

	@Override
	public int getCount() {
		// A null source list gives zero rows rather than throwing.
		int count = 0;
		if (this.showDizi) {
			if (this.activity.genRanks != null) {
				count = this.activity.genRanks.size();
			}
		} else {
			if (this.activity.soulRanks != null) {
				count = this.activity.soulRanks.size();
			}
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Rows are not exposed as items, and getView reads the activity's lists directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are reused through convertView, so every visibility set for one mode must be set
		// again on each bind.
		MineItemHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.activity).inflate(R.layout.grid_item_mine, null);
			holder = new MineItemHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.item_image);
			holder.frame = (ImageView) convertView.findViewById(R.id.item_frame);
			holder.doneMark = (ImageView) convertView.findViewById(R.id.done_image);
			holder.lockIcon = (ImageView) convertView.findViewById(R.id.lock_image);
			holder.nameView = (TextView) convertView.findViewById(R.id.name_text);
			holder.countView = (TextView) convertView.findViewById(R.id.item_size);
			holder.levelView = (TextView) convertView.findViewById(R.id.item_level);
			convertView.setTag(holder);
		} else {
			holder = (MineItemHolder) convertView.getTag();
		}
		
		// Disciple rows show the star level, and a done mark when the id is in selectedGenIdsList.
		if (this.showDizi) {
			holder.nameView.setText(this.activity.genRanks.get(position).genName);

			String level = this.activity.genRanks.get(position).genRank;
			holder.icon.setImageResource(this.activity.getImageResByCode(this.activity.genRanks.get(position).genId, 2));
			holder.levelView.setVisibility(View.VISIBLE);
			holder.levelView.setText(level + "星");
			holder.icon.setBackgroundResource(ResourceIconMapper.getFrameIcon(this.activity.genRanks.get(position).genRank, true));
			holder.frame.setBackgroundResource(ResourceIconMapper.getBadgeIcon(this.activity.genRanks.get(position).genRank, true));
			if (!this.activity.selectedGenIdsList.contains(this.activity.genRanks.get(position).genId)) {
				holder.doneMark.setVisibility(View.GONE);
			} else {
				holder.doneMark.setVisibility(View.VISIBLE);
			}
		} else {
			holder.nameView.setText(this.activity.soulRanks.get(position).genName);
			holder.countView.setVisibility(View.VISIBLE);
			holder.lockIcon.setVisibility(View.VISIBLE);
			// selectedSouls maps soulGenId to the number already chosen. A soul that is absent
			// shows its full soulCount.
			if (this.activity.selectedSouls.containsKey(this.activity.soulRanks.get(position).soulGenId)) {
				int selected = this.activity.selectedSouls.get(this.activity.soulRanks.get(position).soulGenId);
				if (selected == Integer.parseInt(this.activity.soulRanks.get(position).soulCount)) {
					holder.countView.setText("0");
					holder.doneMark.setVisibility(View.VISIBLE);
				} else {
					holder.doneMark.setVisibility(View.GONE);
					// Example: soulCount "5" with 2 selected shows 3 and no done mark. With 5
					// selected, the branch above shows "0" and the done mark.
					int count = Integer.parseInt(this.activity.soulRanks.get(position).soulCount)- selected;
					holder.countView.setText(count + "");
				}
			} else {
				holder.countView.setText(this.activity.soulRanks.get(position).soulCount);
				holder.doneMark.setVisibility(View.GONE);
			}

			holder.icon.setBackgroundResource(ResourceIconMapper.getFrameIcon(this.activity.soulRanks.get(position).genRank, true));
			holder.icon.setImageResource(this.activity.getImageResByCode(this.activity.soulRanks.get(position).soulGenId, 2));
			holder.frame.setBackgroundResource(ResourceIconMapper.getBadgeIcon(this.activity.soulRanks.get(position).genRank, true));
		}
		// A new listener is attached on each bind so it carries the current position and holder.
		holder.icon.setOnClickListener(new UpgradeClickListener(this, position, holder));
		return convertView;
	}
}
