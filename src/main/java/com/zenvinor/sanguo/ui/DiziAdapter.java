/*
 * Builds rows for the activity's diziList and reuses views through a DiziViewHolder stored in each
 * row's tag. Each bind does the following: sets the inherited tag; grays the challenge button when
 * the Dizi's level is at least twice the player's; grays the rescue button below player level 5;
 * applies quality and frame; and colors the level number. The player level is read once in the
 * constructor, and rows use that value for the adapter's lifetime. A DiziItemClickListener made
 * per bind serves the portrait, challenge and rescue buttons of that row.
 */
package com.zenvinor.sanguo.ui;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.Dizi;

class DiziAdapter extends BaseAdapter {

	final DiziActivity activity;
	/**
	 * Parsed once from the player info's level string; Integer.valueOf throws
	 * NumberFormatException if that text is not a number.
	 */
	int playerLevel;
	/**
	 * Points at the holder of the most recently bound row, not at any particular position;
	 * DiziItemClickListener reads its challengeButton.
	 */
	DiziViewHolder holder;
	/**
	 * Captured from the first inflated challenge button so that rows recycled from the gray state
	 * can get the layout's own look back. newDrawable gives each button its own drawable instance.
	 */
	private Drawable.ConstantState challengeBackground;
	private ColorStateList challengeTextColors;
	
	DiziAdapter(DiziActivity activity) {
		this.activity = activity;
		playerLevel = Integer.valueOf(activity.getSuiApp().getPlayerInfo().level);
	}
	
	@Override
	public int getCount() {
		return activity.diziList.size();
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
		Dizi dizi = (Dizi) activity.diziList.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(activity)
					.inflate(R.layout.layout_dizi_row, null);
			holder = new DiziViewHolder(this);
			//头像
			holder.portrait = (ImageView) convertView.findViewById(2131101618);
			//背景(头像框)
			holder.faction = (ImageView) convertView.findViewById(R.id.faction2);
			//武将姓名
			holder.nameText = (TextView) convertView.findViewById(R.id.nameText2);
			//武将品级
			holder.rankText = (TextView) convertView.findViewById(R.id.rankText2);
			//武将等级
			holder.levelText = (TextView) convertView.findViewById(R.id.levelText2);
			//武将描述
			holder.infoText = (TextView) convertView.findViewById(R.id.infoText2);
			//武将职衔
			holder.titleText = (TextView) convertView.findViewById(R.id.titleText2);
			//传承按钮
			holder.challengeButton = (Button) convertView.findViewById(R.id.challengeButton);
			// Runs only while challengeTextColors is still null, which normally means only for the
			// first inflated row.
			if (challengeTextColors == null) {
				Drawable background = holder.challengeButton.getBackground();
				challengeBackground = background == null ? null : background.getConstantState();
				challengeTextColors = holder.challengeButton.getTextColors();
			}
			//解救按钮
			holder.rescueButton = (Button) convertView.findViewById(2131101628);
			//被传承标签
			holder.tagText = (TextView) convertView.findViewById(R.id.tagText);
			convertView.setTag(holder);
		} else {
			holder = (DiziViewHolder) convertView.getTag();
		}
		//如果是被传承的武将，该武将头像上有个小标签
		if (dizi.inherited.equals("true"))
			holder.tagText.setVisibility(View.VISIBLE);
		else
			holder.tagText.setVisibility(View.GONE);
		//如果被传承的弟子是主公的两倍级别,主公将无法对其发起传承
		if (Integer.valueOf(dizi.genLevel) >= playerLevel * 2) {
			// For example, with playerLevel 10, a Dizi at level 20 or above gets the gray button,
			// while a Dizi at level 19 keeps the normal look.
			holder.challengeButton.setBackgroundResource(R.drawable.gray_button_states);
			holder.challengeButton.setTextColor(activity.getResources().getColor(
					R.color.button_gray_text_color));
		} else {
			// The saved look is restored explicitly, because a recycled row may still hold the
			// gray background from an earlier high-level Dizi.
			holder.challengeButton.setBackgroundDrawable(challengeBackground == null ? null
					: challengeBackground.newDrawable());
			holder.challengeButton.setTextColor(challengeTextColors);
		}
		//如果主公级别小于5级，将无法发起救援
		if (playerLevel < 5) {
			holder.rescueButton.setBackgroundResource(R.drawable.gray_button_states);
			holder.rescueButton.setTextColor(activity.getResources().getColor(
					R.color.button_gray_text_color));
		}
		//品阶
		activity.setDiziQuality(dizi, holder.rankText);
		//将品级与背景(头像框)关联起来
		if (1000 <= Integer.valueOf(dizi.genId)
				&& Integer.valueOf(dizi.genId) < 2000) {
			// Frame and portrait are set only for genId from 1000 to 1999; for other ids, these
			// two views are left as they were.
			activity.setQualityFrame(holder.faction, holder.portrait, dizi.genRank, dizi.genId,
					2);
		}
		//给某些控件设置字体颜色
		SpannableString spannableString = new SpannableString("级别：" + dizi.genLevel);
		// The span starts at index 3, just past the three-character prefix, so only the level
		// digits are colored. For level 12, the text has length 5 and characters 3 to 4 get the
		// color.
		spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.item_teal_green)),
				3, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.titleText.setText("  " + dizi.xgfnDirections);
		holder.levelText.setText(spannableString);
		holder.nameText.setText(dizi.genName);
		//事件绑定
		DiziItemClickListener itemClickListener = new DiziItemClickListener(this, dizi);
		//若干按钮事件绑定
		holder.rescueButton.setOnClickListener(itemClickListener);
		holder.challengeButton.setOnClickListener(itemClickListener);
		// The portrait's tag carries the Dizi, and showItemDialog receives this clicked view.
		holder.portrait.setTag(dizi);
		holder.portrait.setOnClickListener(itemClickListener);
		return convertView;
	}
}
