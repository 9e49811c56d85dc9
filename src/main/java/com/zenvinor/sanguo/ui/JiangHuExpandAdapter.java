/*
 * Binds JiangHuActivity's barriers into an expandable list in which each visible barrier is a
 * group header with exactly one child row. Group headers come from the activity's visibleBarriers,
 * while child rows read the activity's barriers at the same index. A header's action button routes
 * taps through JiangHuChildClickListener. A child row's batch panel is wired to
 * ChallengeCountWatcher and ChallengeButtonListener. expandNextGroup works from the activity's
 * selectedBarrier: it unlocks the following barrier and reveals one more, or at the end of the
 * list it unlocks the next team. It then refreshes the list through the activity's barrierAdapter.
 */
package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.BarrierInfo;
import com.zenvinor.sanguo.model.ItemInfo2;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.ResourceIconMapper;

import java.util.HashMap;
import java.util.Map;

class JiangHuExpandAdapter extends BaseExpandableListAdapter {
	final JiangHuActivity activity;

	JiangHuExpandAdapter(JiangHuActivity activity) {
		this.activity = activity;
	}

	/**
	 * 解锁下一关卡并刷新列表
	 */
	public void expandNextGroup() {
		// Example with ten barriers and selectedBarrier 3: barrier 4 gets isPk "1". Barrier 5 is
		// added to visibleBarriers if it is missing, and group 4 is expanded and scrolled to. With
		// selectedBarrier 9 there is no next barrier, so the else branch runs.
		if (this.activity.selectedBarrier + 1 < this.activity.barriers.size()){
			this.activity.barriers.get(this.activity.selectedBarrier + 1).isPk = "1";
			// The contains check keeps a barrier from being added twice, so repeated calls for the
			// same selection do not grow the group count again.
			if (this.activity.selectedBarrier + 2 < this.activity.barriers.size()
					&& !this.activity.visibleBarriers.contains(this.activity.barriers.get(this.activity.selectedBarrier + 2))) {
				this.activity.visibleBarriers.add(this.activity.barriers.get(this.activity.selectedBarrier + 2));
				this.activity.barrierList.expandGroup(this.activity.selectedBarrier + 1);
				this.activity.barrierList.setSelection(this.activity.selectedBarrier + 1);
			}
		} else {
			// Unless the selected team is the last group, the radio button in the next child of
			// teamContainer is given the normal background and white text and made clickable.
			if (this.activity.selectedGroupKey != this.activity.groups.size() - 1) {
				View root = this.activity.teamContainer
						.getChildAt(this.activity.selectedGroupKey + 1);
				RadioButton rb = (RadioButton) root.findViewById(R.id.jianghu_radio_team);
				rb.setBackgroundResource(R.drawable.but_normal_small);
				rb.setTextColor(this.activity.getResources().getColor(R.color.text_white));
				rb.setClickable(true);
			}
			// If the last barrier still has record "0", bonusLayout is hidden and the footer is
			// added instead.
			if (this.activity.barriers.get(this.activity.selectedBarrier).record.equals("0")) {
				this.activity.bonusLayout.setVisibility(View.GONE);
				this.activity.barrierList.addFooterView(this.activity.footerView);
			}

		}
		// Runs on both branches so that isPk and visibleBarriers changes reach the list.
		this.activity.barrierAdapter.notifyDataSetChanged();
	}

	/**
	 * Group and child positions are returned as plain values, not model objects.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Builds the single child row of a group from activity.barriers at groupPosition, filling in
	 * rewards, the batch challenge panel and the text stats.
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {
		ChallengeChildHolder holder = null;
		Map<Integer, View> cachedViews = new HashMap<Integer, View>();
		View v = cachedViews.get(groupPosition);
		if (v == null) {
			v = LayoutInflater.from(this.activity).inflate(R.layout.grid_item_challenge,null);
			holder = new ChallengeChildHolder(this);
			holder.rootLayout = (RelativeLayout) v.findViewById(R.id.challenge_layout);
			holder.nameText = (TextView) v.findViewById(R.id.challenge_title_text);
			holder.pointText = (TextView) v.findViewById(R.id.point_text);
			holder.extraText = (TextView) v.findViewById(R.id.extra_text);
			holder.staminaText = (TextView) v.findViewById(R.id.stamina_text);
			holder.challengeCountText = (TextView) v.findViewById(R.id.challenge_count_text);
			holder.levelHintText = (TextView) v.findViewById(R.id.level_hint_text);
			holder.rewardLayout = (LinearLayout) v.findViewById(R.id.reward_layout);
			holder.rewardContainer = (LinearLayout) v.findViewById(R.id.card_layout1);
			holder.rewardLayout2 = (LinearLayout) v.findViewById(R.id.reward_layout2);
			holder.rewardIcon1 = (ImageView) v.findViewById(R.id.card_image1);
			holder.rewardIcon2 = (ImageView) v.findViewById(R.id.card_image2);
			holder.rewardFrame1 = (ImageView) v.findViewById(R.id.card_frame1);
			holder.rewardFrame2 = (ImageView) v.findViewById(R.id.card_frame2);
			holder.rewardName1 = (TextView) v.findViewById(R.id.reward_text);
			holder.rewardName2 = (TextView) v.findViewById(R.id.reward_text2);
			holder.costText = (TextView) v.findViewById(R.id.cost_text);
			holder.challengeLayout = (LinearLayout) v.findViewById(R.id.challenge_layout2);
			holder.countInput = (EditText) v.findViewById(R.id.challenge_count_text2);
			holder.challengeButton = (Button) v.findViewById(R.id.challenge_button);
		} else {
			holder = (ChallengeChildHolder) v.getTag();
		}
		BarrierInfo info = this.activity.barriers.get(groupPosition);
		String reward = info.getThing;
		// A getThing of "0" means no reward, and the reward layout is left as it is. Otherwise the
		// value is split on ';'. The first entry fills reward slot 1, a second entry fills slot 2,
		// and any further entries are not shown.
		if (!reward.equals("0")) {
			holder.rewardLayout.setVisibility(View.VISIBLE);
			String[] rs = reward.split("[;]");
			ItemInfo2 card = GameUtils.buildCard(this.activity, rs[0], "0", false, null);
			int rt = GameUtils.getRangeType(rs[0]);
			// Range type 4 is looked up as image type 5, for example a reward whose range type is
			// 4 uses the type-5 image for its code.
			if (rt == 4) {
				rt = 5;
			}
			holder.rewardIcon1.setImageResource(this.activity.getImageResByCode(rs[0], rt));
			holder.rewardIcon1.setBackgroundResource(ResourceIconMapper.getFrameIcon(card.quality, false));
			holder.rewardFrame1.setBackgroundResource(ResourceIconMapper.getBadgeIcon(card.quality, false));
			holder.rewardName1.setText(card.name);
			if (rs.length > 1) {
				holder.rewardLayout2.setVisibility(View.VISIBLE);
				ItemInfo2 card2 = GameUtils.buildCard(this.activity, rs[1], "0",false, null);
				int rt2 = GameUtils.getRangeType(rs[1]);
				if (rt2 == 4) {
					rt2 = 5;
				}
				holder.rewardIcon2.setImageResource(this.activity.getImageResByCode(rs[1], rt2));
				holder.rewardIcon2.setBackgroundResource(ResourceIconMapper.getFrameIcon(card2.quality, false));
				holder.rewardFrame2.setBackgroundResource(ResourceIconMapper.getBadgeIcon(card2.quality, false));
				holder.rewardName2.setText(card2.name);
			}
		}
		// The batch challenge panel appears only for barriers with a record other than "0" and a
		// player level of 15 or higher.
		if (!info.record.equals("0") && this.activity.getLevelValue() >= 15) {
			holder.countInput.setFocusable(true);
			holder.challengeButton.setFocusable(true);
			holder.challengeLayout.setVisibility(View.VISIBLE);
			holder.countInput.addTextChangedListener(new ChallengeCountWatcher(this,holder));
			holder.challengeButton.setOnClickListener(new ChallengeButtonListener(this, groupPosition, holder, info));
			// While remainingSeconds is positive, costText shows formatRemainingTime and the
			// button uses but_one_small. Otherwise costText is hidden but keeps its space, and the
			// button uses but_two_small.
			if (this.activity.remainingSeconds > 0) {
				holder.costText.setText(this.activity.formatRemainingTime());
				holder.costText.setVisibility(View.VISIBLE);
				holder.challengeButton.setBackgroundResource(R.drawable.but_one_small);
			} else {
				holder.costText.setVisibility(View.INVISIBLE);
				holder.challengeButton.setBackgroundResource(R.drawable.but_two_small);
			}
			// The activity's timerViews holds costText under groupPosition, replacing any view
			// stored for that group by an earlier bind.
			this.activity.timerViews.put(groupPosition, holder.costText);
		} else {
			// INVISIBLE rather than GONE keeps the row height the same whether or not the panel
			// shows.
			holder.countInput.setFocusable(false);
			holder.challengeButton.setFocusable(false);
			holder.challengeLayout.setVisibility(View.INVISIBLE);
		}
		holder.nameText.setText(info.description);
		holder.pointText.setText(info.getExp);
		holder.extraText.setText(info.getSilver);
		holder.staminaText.setText("体力消耗：" + info.needVit);
		// Example: pkCount 2 and maxPk 5 show 今日挑战次数：2/5.
		holder.challengeCountText.setText("今日挑战次数：" + info.pkCount + "/" + info.maxPk);
		holder.levelHintText.setText("建议等级：" + info.suggestLevel);
		return v;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each group has exactly one child, the detail row built by getChildView.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Groups are read from visibleBarriers, so the group count grows when expandNextGroup adds
		// a barrier.
		return this.activity.visibleBarriers.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this.activity.visibleBarriers.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids equal positions, which hasStableIds reports as stable.
		return groupPosition;
	}

	/**
	 * Builds the header of one visible barrier: the foe icon, the stars from record, the boss
	 * styling, the action button, the complete mark and the guide overlays.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {
		BarrierInfo info = this.activity.visibleBarriers.get(groupPosition);
		ChallengeGroupHolder holder = null;
		Map<Integer, View> cachedViews = new HashMap<Integer, View>();
		View v = cachedViews.get(groupPosition);
		if (v == null) {
			v = LayoutInflater.from(this.activity).inflate(R.layout.grid_item_challenge_header, null);
			holder = new ChallengeGroupHolder(this);
			holder.rootLayout = (RelativeLayout) v.findViewById(R.id.header_layout);
			holder.titleText = (TextView) v.findViewById(R.id.title_text);
			holder.actionText = (TextView) v.findViewById(R.id.action_text);
			holder.star1 = (ImageView) v.findViewById(R.id.star_image1);
			holder.star2 = (ImageView) v.findViewById(R.id.star_image2);
			holder.star3 = (ImageView) v.findViewById(R.id.star_image3);
			holder.iconImage = (ImageView) v.findViewById(R.id.header_image);
			holder.completeMark = (ImageView) v.findViewById(R.id.completed_image);
			v.setTag(holder);
		} else {
			holder = (ChallengeGroupHolder) v.getTag();
		}
		// The header icon is the barrier's firstFoeId looked up with image type 6.
		holder.iconImage.setImageResource(this.activity.getImageResByCode(info.firstFoeId, 6));
		// Cases fall through. Three stars set star3, star2 and star1, and two stars set star2 and
		// star1. Values outside 1 to 3 set none. A non-numeric record string throws
		// NumberFormatException.
		switch (Integer.parseInt(info.record.trim())) {
		case 3:
			holder.star3.setImageResource(R.drawable.iconx);
		case 2:
			holder.star2.setImageResource(R.drawable.iconx);
		case 1:
			holder.star1.setImageResource(R.drawable.iconx);
		default:
			break;
		}

		// isBoss "1" and "2" pick different backgrounds. Any other value changes nothing here.
		if (info.isBoss.equals("1")) {
			holder.rootLayout.setBackgroundResource(R.drawable.jiangbox1);
			holder.actionText.setBackgroundResource(R.drawable.but_one);
			holder.titleText.setTextColor(this.activity.getResources().getColor(R.color.table_display_1));
		} else if (info.isBoss.equals("2")) {
			holder.rootLayout.setBackgroundResource(R.drawable.jiangbox2);
			holder.actionText.setBackgroundResource(R.drawable.but_one);
			holder.titleText.setTextColor(this.activity.getResources().getColor(R.color.table_display_1));
		}
		holder.titleText.setText(info.smallBarrierName);
		// A single listener instance serves both the action button and any guide overlay for this
		// header.
		JiangHuChildClickListener listener = new JiangHuChildClickListener(this,groupPosition, info);
		// Barriers whose isPk is not "1" show "闯" on the small button and get no click
		// listener.
		if (!info.isPk.equals("1")) {
			holder.actionText.setBackgroundResource(R.drawable.but_one_small);
			holder.actionText.setText("闯");
		} else {
			holder.actionText.setOnClickListener(listener);
		}
		// The complete mark shows when today's attempts are used up, for example pkCount "5" with
		// maxPk "5". Both values are parsed as integers.
		if (Integer.parseInt(info.pkCount) == Integer.parseInt(info.maxPk)) {
			holder.completeMark.setVisibility(View.VISIBLE);
		} else {
			holder.completeMark.setVisibility(View.INVISIBLE);
		}
		// Guide overlays appear only while isInGuide is true. Group 0 at guideStep 2 shows guide 3,
		// and group 1 at guideStep 11 shows guide 12.
		if (this.activity.isInGuide() && groupPosition == 0	&& JiangHuActivity.guideStep == 2) {
			this.activity.showGuide(this.activity, holder.actionText, listener, 3);
		}
		if (this.activity.isInGuide() && groupPosition == 1	&& JiangHuActivity.guideStep == 11) {
			this.activity.showGuide(this.activity, holder.actionText, listener, 12);
		}
		return v;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
