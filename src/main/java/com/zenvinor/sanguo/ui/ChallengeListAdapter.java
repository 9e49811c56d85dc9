package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.ChallengeRecord;

/**
 * Adapter over activity.rankList. A single listener serves every row and finds the clicked record
 * in the action button's tag.
 */
class ChallengeListAdapter extends BaseAdapter {
	final LunJianActivity activity;
	private View.OnClickListener clickListener = new ChallengeClickListener(
			this);

	ChallengeListAdapter(LunJianActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.rankList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ChallengeViewHolder holder;
		if (convertView == null) {
			holder = new ChallengeViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.challenge_listview_item, null);
			holder.rootLayout = (LinearLayout) convertView
					.findViewById(R.id.item_layout);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.challenge_item_name);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.challenge_item_time);
			holder.subText = (TextView) convertView
					.findViewById(R.id.challenge_item_text_name);
			holder.scoreText = (TextView) convertView
					.findViewById(R.id.challenge_item_score);
			holder.levelText = (TextView) convertView
					.findViewById(R.id.challenge_item_level);
			holder.refreshLayout = (LinearLayout) convertView
					.findViewById(R.id.refresh_layout);
			holder.refreshTitleText = (TextView) convertView
					.findViewById(R.id.refresh_text_title);
			holder.refreshDescText = (TextView) convertView
					.findViewById(R.id.refresh_text_desr);
			holder.actionLayout = (LinearLayout) convertView
					.findViewById(R.id.action_layout);
			holder.avatarView1 = (ImageView) convertView
					.findViewById(R.id.challenge_item_avatar_1);
			holder.avatarBg1 = (ImageView) convertView
					.findViewById(R.id.challenge_item_avatar_2_bg);
			holder.statusIcon1 = (ImageView) convertView
					.findViewById(R.id.challenge_item_status);
			holder.avatarView2 = (ImageView) convertView
					.findViewById(R.id.challenge_item_avatar_1_bg);
			holder.avatarBg2 = (ImageView) convertView
					.findViewById(R.id.challenge_item_avatar_3_bg);
			holder.avatarView3 = (ImageView) convertView
					.findViewById(R.id.challenge_item_avatar_3);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.action_button);
			convertView.setTag(holder);
		} else {
			holder = (ChallengeViewHolder) convertView.getTag();
		}

		// The button is reset to visible first because a recycled row may have hidden it earlier.
		holder.actionButton.setVisibility(View.VISIBLE);
		final ChallengeRecord record = activity.rankList.get(position);
		// The shared click listener reads this tag to learn which record was clicked.
		holder.actionButton.setTag(record);
		// A "刷新积分" record is drawn as the refresh row with the current score and the 10-minute
		// bonus. Every other record is drawn as a match row with hero avatars.
		if (record.status != null && record.status.equals("刷新积分")) {
			holder.rootLayout
					.setBackgroundResource(R.drawable.challenge_item_bg);
			holder.refreshLayout.setVisibility(View.VISIBLE);
			holder.actionLayout.setVisibility(View.GONE);
			holder.actionButton.setText("刷新");

			holder.refreshTitleText.setText("当前积分：" + record.integration);
			holder.refreshDescText.setText("保持此排名每10分钟获得积分" + record.getIntegration);
		} else {
			holder.refreshLayout.setVisibility(View.GONE);
			holder.actionLayout.setVisibility(View.VISIBLE);

			holder.rootLayout
					.setBackgroundResource(R.drawable.challenge_record_bg);

			// heroNames and qualities are ";"-separated and matched by index: the first name pairs
			// with the first quality, and so on.
			String[] heroNames = record.threeGenId.split(";");
			String[] qualities = record.genRank.split(";");

			// All six avatar views are made visible before unused slots are hidden, since a
			// recycled row may carry hidden views.
			holder.avatarView2.setVisibility(View.VISIBLE);
			holder.avatarView1.setVisibility(View.VISIBLE);
			holder.avatarBg2.setVisibility(View.VISIBLE);
			holder.avatarBg1.setVisibility(View.VISIBLE);
			holder.avatarView3.setVisibility(View.VISIBLE);
			holder.statusIcon1.setVisibility(View.VISIBLE);

			// Any exception while filling avatars, such as fewer qualities than names, is caught
			// and ignored, and the slots filled so far stay.
			try {
				// One name fills only the first slot and two names fill the first two. Three or
				// more fill all three, and further names are not shown.
				if (heroNames.length == 1) {
					activity.setQualityFrame(holder.avatarView2,
							holder.avatarView1, qualities[0], heroNames[0],
							2);
					holder.avatarBg2.setVisibility(View.INVISIBLE);
					holder.avatarBg1.setVisibility(View.INVISIBLE);
					holder.avatarView3.setVisibility(View.INVISIBLE);
					holder.statusIcon1.setVisibility(View.INVISIBLE);
				} else if (heroNames.length == 2) {
					activity.setQualityFrame(holder.avatarView2,
							holder.avatarView1, qualities[0], heroNames[0],
							2);
					activity.setQualityFrame(holder.avatarBg2,
							holder.avatarBg1, qualities[1], heroNames[1],
							2);
					holder.avatarView3.setVisibility(View.INVISIBLE);
					holder.statusIcon1.setVisibility(View.INVISIBLE);
				} else {
					activity.setQualityFrame(holder.avatarView2,
							holder.avatarView1, qualities[0], heroNames[0],
							2);
					activity.setQualityFrame(holder.avatarBg2,
							holder.avatarBg1, qualities[1], heroNames[1],
							2);
					activity.setQualityFrame(holder.avatarView3,
							holder.statusIcon1, qualities[2], heroNames[2],
							2);
				}
			} catch (Exception e) {
			}

			// A null or unrecognised action hides the button. "阵容", "反击" and "挑战" keep it visible,
			// labelled with the action itself.
			if (record.status == null) {
				holder.actionButton.setVisibility(View.INVISIBLE);
			} else if (record.status.equals("阵容")) {
				holder.actionButton.setText("阵容");
			} else if (record.status.equals("反击")) {
				holder.actionButton.setText("反击");
			} else if (record.status.equals("挑战")) {
				holder.actionButton.setText("挑战");
			} else {
				holder.actionButton.setVisibility(View.INVISIBLE);
			}
		}
		holder.nameText.setText(record.groupName);
		holder.timeText.setText(record.ranking);
		activity.setStyledText(record.ranking, holder.subText, 1);
		holder.scoreText.setText("+" + record.getIntegration);
		holder.levelText.setText("LV" + record.level);

		// Every row gets the same listener instance; only the tag differs.
		holder.actionButton.setOnClickListener(clickListener);
		return convertView;
	}
}
