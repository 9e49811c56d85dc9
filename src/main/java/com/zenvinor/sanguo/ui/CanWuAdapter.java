/*
 * Binds the candidate skills held by WuGongCanWuActivity to square grid tiles. Each tile shows the
 * skill's name, level, icon, rank frame and badge, plus a selected mark when the skill's id is in
 * the activity's selectedSkillIds. The adapter reads candidateSkills and selectedSkillIds from the
 * activity on every call, so the activity owns that state and must notify the adapter after
 * changing it. Each bound tile gets its own CanWuItemListener, which flips the selection for that
 * skill and triggers a rebind.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.SkillInfo;
import com.zenvinor.sanguo.util.ResourceIconMapper;

class CanWuAdapter extends BaseAdapter {
    CanWuAdapter(WuGongCanWuActivity act) {
        this.activity = act;
    }

    final WuGongCanWuActivity activity;

    @Override
    public int getCount() {
        // A null candidate list reports zero rows, so getView is not asked for rows until the
        // activity fills the list.
        return activity.candidateSkills != null ? activity.candidateSkills.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return activity.candidateSkills != null ? activity.candidateSkills.get(position) : position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (activity.candidateSkills == null) {
            convertView = null;
        } else {
            SkillInfo info = (SkillInfo) activity.candidateSkills.get(position);
            // On first use the child views are found once and cached in a CanWuViewHolder stored
            // as the view's tag. A recycled view reuses that holder, so the tag must stay a
            // CanWuViewHolder.
            CanWuViewHolder holder;
            if (null == convertView) {
                holder = new CanWuViewHolder();
                convertView = View.inflate(activity, R.layout.wugong_canwu_list_item, null);
                holder.iconView = (ImageView) convertView.findViewById(R.id.wugong_canwu_item_img);
                holder.iconBgView = (ImageView) convertView
                        .findViewById(R.id.wugong_canwu_item_img_bg);
                holder.selectedMark = (ImageView) convertView
                        .findViewById(R.id.wugong_canwu_item_selected);
                holder.nameView = (TextView) convertView.findViewById(R.id.wugong_canwu_item_name);
                holder.levelView = (TextView) convertView
                        .findViewById(R.id.wugong_canwu_item_level);
                holder.frameLayout = (FrameLayout) convertView
                        .findViewById(R.id.wugong_canwu_item_layout);
                convertView.setTag(holder);
            } else {
                holder = (CanWuViewHolder) convertView.getTag();
            }

            ViewGroup.LayoutParams params = holder.frameLayout.getLayoutParams();
            // Width and height both come from the activity's screenWidth, so the tile stays
            // square; for example, a screenWidth of 720 gives (720 - 75) / 5 = 129 for each side.
            params.width = params.height = (activity.screenWidth - 75) / 5;
            holder.nameView.setText(info.skillName);
            holder.levelView.setText(info.skillLevel);

            holder.iconView.setImageResource(activity.getImageResByCode(info.skillId,
                    3));
            holder.iconView.setBackgroundResource(ResourceIconMapper.getFrameIcon(info.skillRank, false));
            holder.iconBgView.setBackgroundResource(ResourceIconMapper.getBadgeIcon(info.skillRank, false));
            holder.iconView.setTag(info);
            // The mark is set in both branches because a recycled tile may still show the previous
            // skill's state.
            if (activity.selectedSkillIds.contains(info.id)) {
                holder.selectedMark.setVisibility(View.VISIBLE);
            } else {
                holder.selectedMark.setVisibility(View.GONE);
            }
            holder.iconView.setOnClickListener(activity.clickListener);
            // A View keeps one click listener, so this per-row listener, which holds this row's
            // skill and holder, is the one that handles taps on the icon.
            holder.iconView.setOnClickListener(new CanWuItemListener(this, info, holder));
        }
        return convertView;
    }
}
