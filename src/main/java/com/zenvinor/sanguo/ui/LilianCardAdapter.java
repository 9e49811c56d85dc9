/*
 * Supplies list rows for LilianActivity.silverLootGroups, one ServerInfo per row, showing its
 * name, a level label and up to three card icons. The icon codes come from the ';'-separated
 * status field. Each code is built into a CardInfo by GameUtils.buildCard, and its quality and
 * code are handed to the activity's setQualityFrame. Rows are recycled through a LilianCardHolder
 * kept as the view's tag.
 */
package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.CardInfo;
import com.zenvinor.sanguo.model.ServerInfo;
import com.zenvinor.sanguo.util.GameUtils;

class LilianCardAdapter extends BaseAdapter {
	final LilianActivity activity;

	LilianCardAdapter(LilianActivity activity) {
		this.activity = activity;
	}

	/**
	 * A null list counts as empty, so no rows show until the activity fills it.
	 */
	public int getCount() {
		return this.activity.silverLootGroups != null ? this.activity.silverLootGroups
				.size() : 0;
	}

	/**
	 * Always null, so row data must come from silverLootGroups or from the action button's tag.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ServerInfo server = (ServerInfo) this.activity.silverLootGroups
				.get(position);
		LilianCardHolder holder;
		// Child views are looked up only on a fresh inflate; a recycled view reuses the holder in
		// its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.activity).inflate(
					R.layout.lianjin_select_servername_listview, null);

			holder = new LilianCardHolder(this);
			holder.actionButton = ((Button) convertView
					.findViewById(R.id.lianjin_listview_manage));

			holder.cardNameLabel = ((TextView) convertView
					.findViewById(R.id.jiangshi_card_name));

			holder.levelLabel = ((TextView) convertView
					.findViewById(R.id.servername_listview_info));

			holder.nameLabel = ((TextView) convertView
					.findViewById(R.id.servername_listview_name));

			holder.headIcon1 = ((ImageView) convertView
					.findViewById(R.id.jiangshi_icon_1));

			holder.headIcon2 = ((ImageView) convertView.findViewById(R.id.shijia_icon_1));

			holder.headIcon3 = ((ImageView) convertView.findViewById(R.id.quality_icon_1));

			holder.borderIcon1 = ((ImageView) convertView
					.findViewById(R.id.jiangshi_icon_2));

			holder.borderIcon2 = ((ImageView) convertView.findViewById(R.id.shijia_icon_2));

			holder.borderIcon3 = ((ImageView) convertView.findViewById(R.id.quality_icon_2));

			holder.slot1 = ((FrameLayout) convertView
					.findViewById(R.id.jiangshi_frame_1));

			holder.slot2 = ((FrameLayout) convertView
					.findViewById(R.id.jiangshi_frame_2));

			holder.slot3 = ((FrameLayout) convertView
					.findViewById(R.id.jiangshi_frame_3));

			convertView.setTag(holder);
		} else {
			holder = (LilianCardHolder) convertView.getTag();
		}

		holder.nameLabel.setText(server.name);
		// The level label shows the address field, e.g. address "30" gives "Lv30".
		holder.levelLabel.setText("Lv" + server.address);
		holder.cardNameLabel.setVisibility(View.GONE);

		// status ends in one separator, which is cut off before splitting on ';'. For example,
		// "a;b;c;" gives three codes.
		String points = server.status.substring(0, server.status.length() - 1);
		String[] step = points.split("[;]");

		int len = step.length;

		// Every buildCard call for this row runs between this call and commitDatabase after the
		// switch.
		this.activity.closeDatabase();
		// A recycled row may still show slots 2 and 3 from an earlier group. They start
		// invisible, as in the layout.
		holder.slot2.setVisibility(View.INVISIBLE);
		holder.slot3.setVisibility(View.INVISIBLE);
		// The cases fall through with no break. Three codes fill slots 3, 2 and 1; two codes fill
		// slots 2 and 1; one code fills only slot 1. Any other length matches no case and leaves
		// the icons as they were.
		switch (len) {
		case 3:
			// Only slots 2 and 3 have their visibility set here.
			holder.slot3.setVisibility(View.VISIBLE);
			CardInfo card = GameUtils.buildCard(activity, step[2],
					"0", false, null);
			this.activity.setQualityFrame(holder.borderIcon3, holder.headIcon3, card.quality,
					step[2], 2);
		case 2:
			holder.slot2.setVisibility(View.VISIBLE);
			card = GameUtils.buildCard(activity, step[1], "0",
					false, null);
			this.activity.setQualityFrame(holder.borderIcon2, holder.headIcon2, card.quality,
					step[1], 2);
		case 1:
			card = GameUtils.buildCard(activity, step[0], "0",
					false, null);
			this.activity.setQualityFrame(holder.borderIcon1, holder.headIcon1, card.quality,
					step[0], 2);
		}

		this.activity.commitDatabase();

		// The button carries this row's ServerInfo, so the activity's onClick can tell which group
		// was pressed.
		holder.actionButton.setTag(server);
		holder.actionButton.setOnClickListener(this.activity);
		return convertView;
	}
}
