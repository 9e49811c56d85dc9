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
		convertView.setVisibility(View.VISIBLE);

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

				holder.nameText.setText(activity.playerInfo5.hp);
				holder.levelText.setText(activity.playerInfo5.hpLevel);
				// The progress target is (level + 1) * 4, so level "3" shows progress/16. Each
				// level string must parse as an integer.
				holder.progressText.setText(activity.playerInfo5.hpExp
						+ "/"
						+ ((Integer.parseInt(activity.playerInfo5.hpLevel) + 1) * 4));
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

				holder.nameText.setText(activity.playerInfo5.att);
				holder.levelText.setText(activity.playerInfo5.attLevel);
				holder.progressText.setText(activity.playerInfo5.attExp
						+ "/"
						+ ((Integer.parseInt(activity.playerInfo5.attLevel) + 1) * 4));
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

				holder.nameText.setText(activity.playerInfo5.def);
				holder.levelText.setText(activity.playerInfo5.defLevel);
				holder.progressText.setText(activity.playerInfo5.defExp
						+ "/"
						+ ((Integer.parseInt(activity.playerInfo5.defLevel) + 1) * 4));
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

				holder.nameText.setText(activity.playerInfo5.mag);
				holder.levelText.setText(activity.playerInfo5.magLevel);
				holder.progressText.setText(activity.playerInfo5.magExp
						+ "/"
						+ ((Integer.parseInt(activity.playerInfo5.magLevel) + 1) * 4));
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
