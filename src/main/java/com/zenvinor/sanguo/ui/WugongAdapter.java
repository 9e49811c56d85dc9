package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.SkillInfo;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.SoundManager;

/**
 * Skill cards of ChangeWugongActivity.filteredSkills. A tap on a card's button makes that skill the
 * only one in selectedSkills, or empties the selection when it was already chosen.
 */
class WugongAdapter extends BaseAdapter implements View.OnClickListener {
	final ChangeWugongActivity activity;

	WugongAdapter(ChangeWugongActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.filteredSkills == null ? 0 : activity.filteredSkills.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.filteredSkills.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SkillInfo item = (SkillInfo) activity.filteredSkills.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.wugong_card, null);
		}
		activity.setQualityFrame((ImageView) convertView.findViewById(R.id.card_image_bg),
				(ImageView) convertView.findViewById(R.id.card_image), "" + GameUtils.getPriority(item.skillRank),
				item.skillId, 3);
		((TextView) convertView.findViewById(R.id.card_char_name)).setText(item.skillName);
		((TextView) convertView.findViewById(R.id.card_char_rank)).setText("级别：" + item.skillLevel);
		((TextView) convertView.findViewById(R.id.card_skill)).setText(item.skillDirections);
		((TextView) convertView.findViewById(R.id.card_char_equip)).setText(
				item.genName == null || item.genName.equals("") ? "" : "装备于" + item.genName);
		Button action = (Button) convertView.findViewById(R.id.card_char_action);
		action.setText(activity.selectedSkills.contains(item) ? "已选" : "选择");
		action.setTag(item);
		action.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		SoundManager.playSoundEffectOne();
		SkillInfo skill = (SkillInfo) v.getTag();
		boolean chosen = activity.selectedSkills.contains(skill);
		activity.selectedSkills.clear();
		if (!chosen) {
			activity.selectedSkills.add(skill);
		}
		notifyDataSetChanged();
	}
}
