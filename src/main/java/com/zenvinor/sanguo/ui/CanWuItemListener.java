/*
 * Toggles one candidate skill in the activity's selectedSkillIds when its icon is tapped, and
 * shows or hides that tile's mark at once. After each toggle it asks the activity to refresh the
 * awaken progress. It then notifies the activity's adapter so every tile rebinds from the updated
 * set.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenvinor.sanguo.model.SkillInfo;

class CanWuItemListener implements OnClickListener {
    final CanWuAdapter adapter;
    private final SkillInfo skill;
    private final CanWuViewHolder viewHolder;

    CanWuItemListener(CanWuAdapter adapter, SkillInfo skill, CanWuViewHolder viewHolder) {
        this.adapter = adapter;
        this.skill = skill;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.activity.selectedSkillIds.contains(skill.id)) {
            viewHolder.selectedMark.setVisibility(View.GONE);
            adapter.activity.selectedSkillIds.remove(skill.id);
        } else {
            viewHolder.selectedMark.setVisibility(View.VISIBLE);
            adapter.activity.selectedSkillIds.add(skill.id);
        }
        adapter.activity.refreshAwakenProgress();
        adapter.activity.adapter.notifyDataSetChanged();
    }
}
