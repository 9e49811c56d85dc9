/*
 * Builds the three slot cells in ZhenRongDialogActivity that show a disciple's skills (type 0),
 * equipment (type 1) or a three-entry window of titles (type 2). Each cell's slotFrame gets a slot
 * index and the bound object as tags, and every slotFrame is given the activity's
 * dialogClickListener2. Filled skill and equipment slots take rank-based frames, icons and name
 * backgrounds from ResourceIconMapper. Empty skill and equipment slots show the lock icon instead.
 */
package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvinor.sanguo.model.ChenghaoInfo;
import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.model.EquInfo;
import com.zenvinor.sanguo.model.SkillInfo;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.ResourceIconMapper;

import java.util.List;

class CompactFormationAdapter extends BaseAdapter {

	Dizi dizi;
	int type;
	List items;
	/**
	 * skillInfo, equipInfo and titleInfo hold whatever the most recent getView call bound; each
	 * cell overwrites them, and they are not kept per position.
	 */
	SkillInfo skillInfo = null;

	EquInfo equipInfo = null;
	ChenghaoInfo titleInfo = null;
	/**
	 * Start index into items for type 2, so positions 0 to 2 read items[offset + position]; for
	 * example, offset 3 shows entries 3, 4 and 5.
	 */
	private int offset;

	final ZhenRongDialogActivity activity;

	/**
	 * Constructor for types 0 and 1, which read their slots from dizi; items stays null.
	 */
	public CompactFormationAdapter(ZhenRongDialogActivity activity, Dizi dizi, int type) {
		this.activity = activity;
		this.dizi = dizi;
		this.type = type;
	}

	/**
	 * Constructor for type 2; dizi stays null, so an adapter built this way must not use type 0 or
	 * 1.
	 */
	public CompactFormationAdapter(ZhenRongDialogActivity activity, List items, int type, int offset) {
		this.activity = activity;
		this.items = items;
		this.type = type;
		this.offset = offset;
	}

	@Override
	public int getCount() {
		// There are always three cells, whatever the type or list size.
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
		CompactViewHolder holder;
		if (convertView == null) {
			holder = new CompactViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(2130903407, null);
			holder.background = (ImageView) convertView.findViewById(2131102297);
			holder.icon = (ImageView) convertView.findViewById(2131102298);
			holder.nameText = (TextView) convertView.findViewById(2131102300);
			holder.lockIcon = (ImageView) convertView.findViewById(2131102299);
			holder.levelText = (TextView) convertView.findViewById(2131102304);
			holder.slotFrame = (FrameLayout) convertView.findViewById(2131102296);
			convertView.setTag(holder);
		} else {
			holder = (CompactViewHolder) convertView.getTag();
		}

		holder.levelText.setTextSize(11.0F);
		// Slot index tag: equipment cells get 3 to 5 and all other types get 0 to 2, so a single
		// key tells the rows apart.
		if (type == 1)
			holder.slotFrame.setTag(2131099725, position + 3);
		else
			holder.slotFrame.setTag(2131099725, position + 0);
		switch (type) {
		default:
			break;
		case 0:
			switch (position) {
			default:
				break;
			case 0:
				skillInfo = dizi.firstSkill;
				break;
			case 1:
				skillInfo = dizi.secondSkill;
				break;
			case 2:
				skillInfo = dizi.thirdSkill;
				break;
			}
			// The tag is stored even when skillInfo is null, so a recycled cell never keeps the
			// previous skill in it.
			holder.slotFrame.setTag(2131099726, skillInfo);
			if (skillInfo != null) {
				holder.nameText.setVisibility(View.VISIBLE);
				holder.levelText.setVisibility(View.VISIBLE);
				holder.lockIcon.setVisibility(View.GONE);
				holder.background.setImageResource(activity.getImageResByCode(skillInfo.skillId, 3));

				holder.icon.setImageResource(ResourceIconMapper.getBadgeIcon(skillInfo.skillRank, false));
				holder.background.setBackgroundResource(ResourceIconMapper.getFrameIcon(skillInfo.skillRank, false));

				holder.nameText.setText(skillInfo.skillName);
				holder.levelText.setText(skillInfo.skillLevel);
				ResourceIconMapper.setFrameBackground(activity, holder.nameText, skillInfo.skillRank);
			} else {
				holder.nameText.setVisibility(View.INVISIBLE);
				holder.levelText.setVisibility(View.INVISIBLE);
				holder.lockIcon.setVisibility(View.VISIBLE);
				holder.icon.setImageResource(2130838316);
			}
			break;
		case 1:
			switch (position) {
			case 0:
				equipInfo = dizi.firstEquip;
				// Each equipment position has its own lock image, and it is set before the null
				// check so it is ready if the slot is empty.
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
				holder.nameText.setVisibility(View.VISIBLE);
				holder.levelText.setVisibility(View.VISIBLE);
				holder.lockIcon.setVisibility(View.GONE);
				// refiningLevel is text, so GameUtils.parseIntSafe turns it into a number before
				// the rank and refining tier choose the frame, the mark icon and the name
				// background.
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
				holder.nameText.setVisibility(View.INVISIBLE);
				holder.levelText.setVisibility(View.INVISIBLE);
				holder.lockIcon.setVisibility(View.VISIBLE);
				holder.icon.setImageResource(2130838316);
			}
			break;
		case 2:
			// There is no size check here, so items must hold at least offset + 3 entries.
			titleInfo = (ChenghaoInfo) items.get(offset + position);
			// The title goes into the view's plain tag, unlike the keyed tag used for skills and
			// equipment.
			holder.slotFrame.setTag(titleInfo);
			if (titleInfo != null) {
				holder.nameText.setVisibility(View.VISIBLE);
				holder.levelText.setVisibility(View.VISIBLE);
				holder.lockIcon.setVisibility(View.GONE);
				holder.background.setImageResource(ResourceIconMapper.getStarIcon(titleInfo.titleId));
				holder.nameText.setText(titleInfo.titleName);
				holder.levelText.setText(titleInfo.nowLevel);
				holder.nameText.setBackgroundResource(2130838291);
			} else {
				holder.icon.setImageResource(2130838266);
			}
			break;
		}

		// Takes tempThumb's LinearLayout params and resizes them to a square of screenWidth * 2 /
		// 10 - 15 (for 1080 that is 216 - 15 = 201). The same params object is then applied to
		// this frame, so tempThumb's own params change as well.
		LinearLayout.LayoutParams t = (LinearLayout.LayoutParams) activity.tempThumb.getLayoutParams();
		t.width = ZhenRongDialogActivity.screenWidth * 2 / 10 - 15;
		t.height = ZhenRongDialogActivity.screenWidth * 2 / 10 - 15;
		holder.slotFrame.setLayoutParams(t);
		holder.slotFrame.setOnClickListener(activity.dialogClickListener2);
		return convertView;
	}
}
