/*
 * Shows the per-round results of a batch challenge in JiangHuActivity, one row per PKInfo. Each
 * row parses the PKInfo's ';'-separated getInfo string into a result label, three bonus values, a
 * cost and an optional reward. The reward name is built through GameUtils.buildCard, with a suffix
 * that depends on the card type.
 */
package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.ItemInfo2;
import com.zenvinor.sanguo.model.PKInfo;
import com.zenvinor.sanguo.util.GameUtils;

import java.util.List;

class PKInfoAdapter extends BaseAdapter {
	final JiangHuActivity activity;
	/**
	 * The list passed to the constructor is stored as is, so changes to it show after the next
	 * refresh.
	 */
	List<PKInfo> items;

	/**
	 * items must hold PKInfo objects, because getView reads their getInfo field.
	 */
	public PKInfoAdapter(JiangHuActivity activity, List items) {
		super();
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items.size(); 
	}

	@Override
	public Object getItem(int position) {
		// Rows are not exposed as items, and getItemId returns 0 for every position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PKItemHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.activity).inflate(R.layout.grid_item_pk, null);
			holder = new PKItemHolder(this);
			holder.resultText = (TextView) convertView.findViewById(R.id.result_text);
			holder.indexText = (TextView) convertView.findViewById(R.id.info_text);
			holder.bonusText1 = (TextView) convertView.findViewById(R.id.physics_text);
			holder.bonusText2 = (TextView) convertView.findViewById(R.id.magic_text);
			holder.costText = (TextView) convertView.findViewById(R.id.pk_cost_text);
			holder.rewardLayout = (LinearLayout) convertView.findViewById(R.id.pk_reward_layout);
			holder.rewardNameText = (TextView) convertView.findViewById(R.id.pk_reward_text);
			holder.rewardIcon = (TextView) convertView.findViewById(R.id.reward_image);
			holder.bonusText3 = (TextView) convertView.findViewById(R.id.defend_text);
			convertView.setTag(holder);
		} else {
			holder = (PKItemHolder) convertView.getTag();
		}
		// getInfo is split on ';' and needs at least six fields. Field 1 is the result ("0" means
		// failure), 2 and 3 are bonuses, 4 is the cost, 5 is the reward ("0" means none), and the
		// last field is the third bonus. Example: "x;1;10;8;5;0;6" shows success, +10, +8, cost 5,
		// no reward, +6.
		String[] rs = this.items.get(position).getInfo.split("[;]");
		// Rows are numbered from 1, for example position 0 formats info_string with "1".
		String info = String.format(
				this.activity.getResources().getString(R.string.info_string),
				(position + 1) + "");
		holder.indexText.setText(info);
		if (rs[1].equals("0")) {
			holder.resultText.setText(this.activity.getResources().getString(R.string.string_fail));
			holder.resultText.setTextColor(this.activity.getResources().getColor(R.color.table3));
		} else {
			holder.resultText.setText(this.activity.getResources().getString(R.string.string_success));
			holder.resultText.setTextColor(this.activity.getResources().getColor(R.color.table_display_1));
		}
		holder.bonusText1.setText("+"+rs[2]);
		holder.bonusText2.setText("+"+rs[3]);
		// With exactly six fields, the last field is field 5, so the third bonus shows the reward
		// value.
		holder.bonusText3.setText("+"+rs[rs.length - 1]);
		String cost = String.format(this.activity.getResources().getString(R.string.cost_string),rs[4]);
		holder.costText.setText(cost);
		if (!rs[5].equals("0")) {
			holder.rewardLayout.setVisibility(View.VISIBLE);
			holder.rewardIcon.setVisibility(View.VISIBLE);
			String sadness =null;
			String subId = null;
			// A reward of the form "A,B" passes A as the card code and B as subId to buildCard.
			// Without a comma, subId stays null.
			if (rs[5].contains(",")) {
				String[] barrierRewards = rs[5].split("[,]");
				sadness = barrierRewards[0];
				subId = barrierRewards[1];
				
			} else {
				sadness = rs[5];
			}
			ItemInfo2 item = GameUtils.buildCard(this.activity, sadness,"0", false,subId);
			// Type 7 sets QiYuActivity.needRefresh each time the row is bound. Types 1, 5 and 9
			// append a suffix to the name.
			if(item.type==7){
				holder.rewardNameText.setText("高人点拨");
				QiYuActivity.needRefresh = true;
			}else if (item.type == 1) {
				holder.rewardNameText.setText(item.name + "魂魄");
			} else if (item.type == 5) {
				holder.rewardNameText.setText(item.name + "残章");
			}else if (item.type == 9) {
				holder.rewardNameText.setText(item.name + "碎片");
			}else{
				holder.rewardNameText.setText(item.name);
			}
		} else {
			// No reward hides the layout but keeps its space, so all rows keep the same height.
			holder.rewardLayout.setVisibility(View.INVISIBLE);
			holder.rewardIcon.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
}
