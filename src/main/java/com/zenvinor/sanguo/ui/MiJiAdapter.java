package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;

/**
 * Adapter over the skill rows. getCount is unlockedCount, so only positions below it are ever
 * built.
 */
class MiJiAdapter extends BaseAdapter {
	final MiJiActivity activity;

	MiJiAdapter(MiJiActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.unlockedCount;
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
		MiJiViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.mi_ji_list_item, null);
			holder = new MiJiViewHolder(this);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.juan_item_title);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.juan_item_name);
			holder.levelText = (TextView) convertView
					.findViewById(R.id.juan_item_level);
			holder.progressText = (TextView) convertView
					.findViewById(R.id.juan_item_progress);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.juan_upgrade);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.juan_item_image);
			holder.bgIconView = (ImageView) convertView
					.findViewById(R.id.juan_item_bg);
			convertView.setTag(holder);
		} else {
			holder = (MiJiViewHolder) convertView.getTag();
		}

		// Positions map to skills as follows: 0 is 血字诀 (level10Flag), 1 is 谋字诀 (level15Flag), 2 is
		// 防字诀 (level20Flag) and 3 is 攻字诀 (level25Flag). A flag other than "1" sets the row to
		// GONE.
		if (position == 0) {
			if (activity.level10Flag.equals("1")) {
				holder.bgIconView.setImageResource(R.drawable.juan_item_bg1);
				holder.iconView.setImageResource(R.drawable.icon_juan_item1);
				holder.titleText.setTextColor(activity.getResources().getColor(
						R.color.juan_item_red));
				holder.titleText.setText("血字诀");

				holder.nameText.setText(activity.playerInfo5.bloodName);
				holder.levelText.setText(activity.playerInfo5.bloodLevel);
				// The progress target is (level + 1) * 4, so level "3" shows progress/16. Each
				// level string must parse as an integer.
				holder.progressText.setText(activity.playerInfo5.bloodProgress
						+ "/"
						+ ((Integer.parseInt(activity.playerInfo5.bloodLevel) + 1) * 4));
			} else {
				convertView.setVisibility(View.GONE);
			}
		}
		if (position == 3) {
			if (activity.level25Flag.equals("1")) {
				holder.bgIconView.setImageResource(R.drawable.juan_item_bg2);
				holder.iconView.setImageResource(R.drawable.icon_juan_item2);
				holder.titleText.setText("攻字诀");
				holder.titleText.setTextColor(activity.getResources().getColor(
						R.color.text_color_juan));

				holder.nameText.setText(activity.playerInfo5.attackName);
				holder.levelText.setText(activity.playerInfo5.attackLevel);
				holder.progressText.setText(activity.playerInfo5.attackProgress
						+ "/"
						+ ((Integer.parseInt(activity.playerInfo5.attackLevel) + 1) * 4));
			} else {
				convertView.setVisibility(View.GONE);
			}
		}
		if (position == 2) {
			if (activity.level20Flag.equals("1")) {
				holder.bgIconView.setImageResource(R.drawable.juan_item_bg3);
				holder.iconView.setImageResource(R.drawable.icon_juan_item3);
				holder.titleText.setText("防字诀");
				holder.titleText.setTextColor(activity.getResources().getColor(
						R.color.text_color_view));

				holder.nameText.setText(activity.playerInfo5.defenseName);
				holder.levelText.setText(activity.playerInfo5.defenseLevel);
				holder.progressText.setText(activity.playerInfo5.defenseProgress
						+ "/"
						+ ((Integer.parseInt(activity.playerInfo5.defenseLevel) + 1) * 4));
			} else {
				convertView.setVisibility(View.GONE);
			}
		}
		if (position == 1) {
			if (activity.level15Flag.equals("1")) {
				holder.bgIconView.setImageResource(R.drawable.juan_item_bg4);
				holder.iconView.setImageResource(R.drawable.icon_juan_item4);
				holder.titleText.setText("谋字诀");
				holder.titleText.setTextColor(activity.getResources().getColor(
						R.color.text_color_juan1));

				holder.nameText.setText(activity.playerInfo5.strategyName);
				holder.levelText.setText(activity.playerInfo5.strategyLevel);
				holder.progressText.setText(activity.playerInfo5.strategyProgress
						+ "/"
						+ ((Integer.parseInt(activity.playerInfo5.strategyLevel) + 1) * 4));
			} else {
				convertView.setVisibility(View.GONE);
			}
		}
		// A new listener is made per bind so the click carries this row's position as the skill
		// type.
		holder.actionButton.setOnClickListener(new MiJiItemClickListener(this,
				position));
		return convertView;
	}
}
