/*
 * Builds the three cells of one row in ZhenRongActivity's formation screen, with type selecting
 * the content. Type 0 shows a disciple's skills, type 1 equipment, type 2 a three-title window of
 * a six-title list, and types 3 and 4 show Kismet places 1 to 3 and 4 to 6, looked up in
 * activity.dataCache by place and the current disciple's genId. Types 0 to 2 draw into slotFrame;
 * types 3 and 4 hide it and draw into emptyFrame with a ring progress drawable or a status icon
 * chosen by getLevelRequirement. Both frames get the same square size and activity.clickListener,
 * and they carry tags holding a slot index, the bound object or a place number.
 */
package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvinor.sanguo.model.ChenghaoInfo;
import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.model.EquInfo;
import com.zenvinor.sanguo.model.Kismet;
import com.zenvinor.sanguo.model.SkillInfo;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.ResourceIconMapper;

import java.util.List;

class DiziGridAdapter extends BaseAdapter {
	Dizi dizi;

	List items;
	int type;
	SkillInfo skillInfo = null;

	EquInfo equipInfo = null;
	ChenghaoInfo titleInfo = null;
	/**
	 * The Kismet most recently fetched by a type 3 or 4 cell; each such getView call replaces it.
	 */
	Kismet slotInfo = null;
	/**
	 * Start index into items for type 2; positions read items[offset + position], so with the six
	 * required entries offset can be 0 to 3.
	 */
	private int offset;

	final ZhenRongActivity activity;
	/**
	 * A params object taken from whichever frame is active, then resized and given to both frames.
	 */
	LinearLayout.LayoutParams slotLayoutParams = null;

	public DiziGridAdapter(ZhenRongActivity activity, Dizi dizi, int type) {
		this.activity = activity;
		this.dizi = dizi;
		this.type = type;
	}

	/**
	 * Constructor for type 2; dizi is null, so types 0 and 1 must use the other constructor.
	 */
	public DiziGridAdapter(ZhenRongActivity activity, List items, int type, int offset) {
		this.activity = activity;
		this.items = items;
		this.type = type;
		this.offset = offset;
		this.dizi = null;
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressWarnings("deprecation")
	public View getView(int position, View convertView, ViewGroup parent) {
		FormationViewHolder holder;
		if (convertView == null) {
			holder = new FormationViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(2130903407, (ViewGroup) null);
			holder.background = (ImageView) convertView.findViewById(2131102297);
			holder.icon = (ImageView) convertView.findViewById(2131102298);
			holder.nameText = (TextView) convertView.findViewById(2131102300);
			holder.lockIcon = (ImageView) convertView.findViewById(2131102299);
			holder.levelText = (TextView) convertView.findViewById(2131102304);
			holder.slotFrame = (FrameLayout) convertView.findViewById(2131102296);
			holder.emptyFrame = (FrameLayout) convertView.findViewById(2131102301);
			holder.progressBar = (ProgressBar) convertView.findViewById(2131102303);
			holder.statusIcon = (ImageView) convertView.findViewById(2131102302);
			holder.tagText = (TextView) convertView.findViewById(2131100219);
			convertView.setTag(holder);
		} else {
			holder = (FormationViewHolder) convertView.getTag();
		}

		// Equipment cells are indexed 3 to 5 under the slot-index key, and all other types 0 to 2.
		if(type==1)
			holder.slotFrame.setTag(2131099725, position + 3);
		else
			holder.slotFrame.setTag(2131099725, position + 0);
		switch (type) {
		default:
			break;
		case 0:
			switch (position) {
			case 0:
				skillInfo = dizi.firstSkill;
				break;
			case 1:
				skillInfo = dizi.secondSkill;
				break;
			case 2:
				skillInfo = dizi.thirdSkill;
			}
			// The tag is set even when skillInfo is null, so a recycled cell drops the previous
			// skill.
			holder.slotFrame.setTag(2131099726, skillInfo);
			if (skillInfo != null) {
				holder.slotFrame.setVisibility(View.VISIBLE);
				holder.emptyFrame.setVisibility(View.GONE);
				holder.nameText.setVisibility(View.VISIBLE);
				holder.lockIcon.setVisibility(View.GONE);
				holder.background.setImageResource(activity.getImageResByCode(skillInfo.skillId, 3));

				holder.background.setBackgroundResource(ResourceIconMapper.getFrameIcon(skillInfo.skillRank, false));
				holder.icon.setImageResource(ResourceIconMapper.getBadgeIcon(skillInfo.skillRank, false));
				holder.nameText.setText(skillInfo.skillName);
				holder.levelText.setText(skillInfo.skillLevel);

				ResourceIconMapper.setFrameBackground(activity, holder.nameText, skillInfo.skillRank);
			} else {
				holder.slotFrame.setVisibility(View.VISIBLE);
				holder.emptyFrame.setVisibility(View.GONE);
				holder.nameText.setVisibility(View.INVISIBLE);
				holder.lockIcon.setVisibility(View.VISIBLE);
				// Clears level text left by an earlier item, because recycled cells keep their old
				// text.
				holder.levelText.setText("");
				holder.icon.setImageResource(2130838316);
			}
			break;
		case 1:
			switch (position) {
			case 0:
				equipInfo = dizi.firstEquip;
				holder.lockIcon.setImageResource(2130839410);
				break;
			case 1:
				equipInfo = dizi.secondEquip;
				holder.lockIcon.setImageResource(2130839414);
				break;
			case 2:
				equipInfo = dizi.thirdEquip;
				holder.lockIcon.setImageResource(2130839431);
			}
			holder.slotFrame.setTag(2131099726, equipInfo);
			if (equipInfo != null) {
				holder.slotFrame.setVisibility(View.VISIBLE);
				holder.emptyFrame.setVisibility(View.GONE);
				holder.nameText.setVisibility(View.VISIBLE);
				holder.lockIcon.setVisibility(View.GONE);
				holder.background.setBackgroundResource(
						ResourceIconMapper.getSkillIcon(equipInfo.equRank, GameUtils.parseIntSafe(equipInfo.refiningLevel)));
				holder.background.setImageResource(activity.getImageResByCode(equipInfo.equId, 5));
				holder.icon.setImageResource(
						ResourceIconMapper.getMarkIcon(equipInfo.equRank, GameUtils.parseIntSafe(equipInfo.refiningLevel)));
				holder.nameText.setText(equipInfo.equName);
				holder.levelText.setText(equipInfo.equLevel);
				ResourceIconMapper.setTierBackground(activity, holder.nameText, equipInfo.equRank,
						GameUtils.parseIntSafe(equipInfo.refiningLevel));
			} else {
				holder.slotFrame.setVisibility(View.VISIBLE);
				holder.emptyFrame.setVisibility(View.GONE);
				holder.nameText.setVisibility(View.INVISIBLE);
				holder.lockIcon.setVisibility(View.VISIBLE);
				holder.levelText.setText("");
				holder.icon.setImageResource(2130838316);
			}
			break;
		case 2:

			// Type 2 binds content only when exactly six titles are present; otherwise this step
			// is skipped, but the sizing and listener code below still runs.
			if (items == null || items.size() != 6)
				break;

			titleInfo = (ChenghaoInfo) items.get(offset + position);

			holder.slotFrame.setTag(titleInfo);
			if (titleInfo != null) {
				holder.nameText.setVisibility(View.VISIBLE);
				holder.lockIcon.setVisibility(View.GONE);
				holder.background.setBackgroundResource(ResourceIconMapper.getStarIcon(titleInfo.titleId));
				holder.nameText.setText(titleInfo.titleName);
				holder.levelText.setText(titleInfo.nowLevel);
				holder.nameText.setBackgroundResource(2130838291);

			} else {
				holder.icon.setImageResource(2130838266);
			}
			break;
		case 3:
			// Looks up the Kismet at place position + 1 for the current disciple; for example,
			// position 2 queries "Place =3 and GenID= '<genId>'".
			slotInfo = activity.dataCache.queryOne(("Place =" + (position + 1)) + " and GenID= '" + activity.currentDizi.genId + "'");
			// Kismet cells swap visibility, hiding slotFrame and showing emptyFrame.
			holder.slotFrame.setVisibility(View.GONE);
			holder.emptyFrame.setVisibility(View.VISIBLE);
			if (slotInfo != null) {
				// emptyFrame's tag holds the Kismet when the place is filled and the place number
				// when it is empty, so whoever reads the tag must handle both types.
				holder.emptyFrame.setTag(slotInfo);
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.tagText.setVisibility(View.VISIBLE);
				holder.tagText.setText(slotInfo.name);
				holder.levelText.setText(slotInfo.description);
				holder.statusIcon.setImageResource(2130838405);
				holder.progressBar.setIndeterminateDrawable(
						activity.getResources().getDrawable(activity.getRingResId(slotInfo.kismetId)));
				holder.progressBar.setIndeterminate(false);
			} else {
				// getLevelRequirement returning 0 (level reached) picks the open-slot icon; any other value picks the
				// second.
				if (activity.getLevelRequirement((position + 1)) == 0)
					holder.statusIcon.setImageResource(2130839419);
				else
					holder.statusIcon.setImageResource(2130839420);
				holder.tagText.setVisibility(View.GONE);
				holder.emptyFrame.setTag(position + 1);
				holder.levelText.setText("");
				holder.progressBar.setVisibility(View.GONE);
			}
			break;
		case 4:
			// Same as type 3 but for places 4 to 6; position 0 queries place 4.
			slotInfo = activity.dataCache.queryOne(("Place =" + (position + 4)) + " and GenID= '" + activity.currentDizi.genId + "'");
			holder.slotFrame.setVisibility(View.GONE);
			holder.emptyFrame.setVisibility(View.VISIBLE);
			if (slotInfo != null) {
				holder.emptyFrame.setTag(slotInfo);
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.tagText.setVisibility(View.VISIBLE);
				holder.tagText.setText(slotInfo.name);
				holder.levelText.setText(slotInfo.description);
				holder.statusIcon.setImageResource(2130838405);
				holder.progressBar.setIndeterminateDrawable(
						activity.getResources().getDrawable(activity.getRingResId(slotInfo.kismetId)));
				holder.progressBar.setIndeterminate(false);
			} else {
				if (activity.getLevelRequirement((position + 4)) == 0)
					holder.statusIcon.setImageResource(2130839419);
				else
					holder.statusIcon.setImageResource(2130839420);
				holder.emptyFrame.setTag(position + 4);
				holder.tagText.setVisibility(View.GONE);
				holder.levelText.setText("");
				holder.progressBar.setVisibility(View.GONE);
			}
		}

		// During the guide at step 15, binding the first equipment cell shows guide step 16 on the
		// parent with rightList.
		if (activity.isGuideMode() && position == 0 && type == 1)
			if (ZhenRongActivity.guideStep == 15)
				activity.showGuide(activity.getParent(), activity.rightList, activity.clickListener, 16);

		// Params come from slotFrame when isExpanded and from emptyFrame otherwise. Both frames
		// are then sized to a square of screenWidth * 2 / 10 - 20 (for 1080 that is 216 - 20 =
		// 196) and share that one params object.
		if (activity.isExpanded)
			slotLayoutParams = (LinearLayout.LayoutParams) holder.slotFrame.getLayoutParams();
		else
			slotLayoutParams = (LinearLayout.LayoutParams) holder.emptyFrame.getLayoutParams();
		slotLayoutParams.width = ZhenRongActivity.screenWidth * 2 / 10 - 20;
		slotLayoutParams.height = ZhenRongActivity.screenWidth * 2 / 10 - 20;
		holder.slotFrame.setLayoutParams(slotLayoutParams);
		holder.emptyFrame.setLayoutParams(slotLayoutParams);
		holder.slotFrame.setOnClickListener(activity.clickListener);
		holder.emptyFrame.setOnClickListener(activity.clickListener);
		return convertView;
	}
}
