/*
 * Binds WuGongActivity's skillList to skill cards. Each card shows the icon, quality frame, bonus
 * state, type label, colored quality and level lines, the skill description, and the name of the
 * general who has the skill equipped. One shared WuGongItemListener serves the left frame and the
 * action button of every card. Each of those views carries its SkillInfo as a tag, which the
 * listener reads back to know which skill was tapped. The list is read from the activity on each
 * call, so the activity must notify the adapter after changing it.
 */
package com.zenvinor.sanguo.ui;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.SkillInfo;
import com.zenvinor.sanguo.util.GameUtils;

class WuGongAdapter extends BaseAdapter {
    WuGongAdapter(WuGongActivity act) {
        this.activity = act;
    }

    final WuGongActivity activity;

    /**
     * Created once per adapter and reused by all rows; the listener tells rows apart through view
     * ids and tags, not through captured state.
     */
    OnClickListener skillClickListener = new WuGongItemListener(this);

    @Override
    public int getCount() {
        return activity.skillList.size();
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
        SkillInfo item = (SkillInfo) activity.skillList.get(position);
        WuGongViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.wugong_card, null);
            holder = new WuGongViewHolder(this);
            holder.iconView = (ImageView) convertView.findViewById(R.id.card_image);
            holder.iconBgView = (ImageView) convertView.findViewById(R.id.card_image_bg);
            holder.nameView = (TextView) convertView.findViewById(R.id.card_char_name);
            holder.qualityView = (TextView) convertView.findViewById(R.id.card_char_quality);
            holder.levelView = (TextView) convertView.findViewById(R.id.card_char_rank);
            holder.skillView = (TextView) convertView.findViewById(R.id.card_skill);
            holder.equipView = (TextView) convertView.findViewById(R.id.card_char_equip);
            holder.actionButton = (Button) convertView.findViewById(R.id.card_char_action);
            holder.extraView = (TextView) convertView.findViewById(R.id.card_val);
            holder.stateView = (TextView) convertView.findViewById(R.id.card_char_desc);
            holder.typeView = (TextView) convertView.findViewById(R.id.card_char_type);
            holder.stateIcon = (ImageView) convertView.findViewById(R.id.state_icon);
            holder.clickArea = (FrameLayout) convertView.findViewById(R.id.card_left_frame);
            convertView.setTag(holder);
        } else {
            holder = (WuGongViewHolder) convertView.getTag();
        }
        // The icon and bonus setup runs inside a catch that ignores any exception, so a failure
        // there still lets the text fields below be bound.
        try {
            // The rank's priority is turned into a string and passed to setQualityFrame as its
            // color argument.
            String color = "" + GameUtils.getPriority(item.skillRank);
            activity.setQualityFrame(holder.iconBgView, holder.iconView, color, item.skillId,
                    3);
            GameUtils.showBonusIcon(item, holder.stateView, holder.stateIcon, true);
        } catch (Exception e) {
        }
        holder.typeView.setText(GameUtils.getStarLabel(item.skillType));
        holder.actionButton.setText("参悟");

        holder.nameView.setText(item.skillName);
        String s = "品质：" + GameUtils.getTypeLabel(item.skillRank);
        SpannableString span = new SpannableString(s);
        // The span starts at index 3, just after the three-character label, so only the value that
        // follows is colored.
        span.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.blackbrow)),
                3, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.qualityView.setText(span);
        s = "级别：" + item.skillLevel;
        span = new SpannableString(s);
        // For example, level 5 gives a four-character text, and the span covers only the digit at
        // index 3.
        span.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.blackbrow)),
                3, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.levelView.setText(span);
        holder.skillView.setText(item.skillDirections);
        // The else branch clears the text, so a recycled card does not keep the previous skill's
        // general name.
        if (item.genName != null && !item.genName.equals("")) {
            holder.equipView.setText("装备于" + item.genName);
        } else {
            holder.equipView.setText("");
        }

        // Tags are set again on every bind, so a recycled card reports its current skill to the
        // shared listener.
        holder.clickArea.setTag(item);
        holder.clickArea.setOnClickListener(skillClickListener);
        holder.actionButton.setTag(item);
        holder.actionButton.setOnClickListener(skillClickListener);
        return convertView;
    }
}
