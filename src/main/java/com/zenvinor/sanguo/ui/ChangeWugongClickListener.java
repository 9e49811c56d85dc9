package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.SoundManager;

import java.util.List;

/**
 * Plays the click sound first, then routes by view id: sorting, the type filter popup and
 * confirming the change in ChangeWugongActivity.
 */
class ChangeWugongClickListener implements View.OnClickListener {
	final ChangeWugongActivity activity;

	ChangeWugongClickListener(ChangeWugongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SoundManager.playSoundEffectOne();
		switch (v.getId()) {
		case R.id.loadMoreResultButton:
		case R.id.rightTitleButton:
			activity.submitChange();
			break;
		case R.id.leftTitleButton:
			// firstLoad flips on each tap and is the direction passed to sortList.
			activity.firstLoad = Boolean.valueOf(!activity.firstLoad.booleanValue());
			activity.firstButton.setText(activity.firstLoad.booleanValue() ? "降序排列" : "升序排列");
			GameUtils.sortList(activity.filteredSkills, activity.firstLoad.booleanValue());
			activity.listAdapter.notifyDataSetChanged();
			break;
		case R.id.centerTitleButton:
			if (activity.filteredSkills.isEmpty()) {
				activity.showToast(activity, "主公，没有可更换的武功哦！");
			} else {
				activity.showFilterPopup(v);
			}
			break;
		case R.id.genTypeCancelBtn:
			activity.popupWindow.dismiss();
			break;
		case R.id.genTypeConfirmBtn:
			// A quality must be checked; otherwise a tip shows and the popup stays open.
			if (!activity.typeCheckBox1.isChecked() && !activity.typeCheckBox2.isChecked()
					&& !activity.typeCheckBox3.isChecked() && !activity.typeCheckBox4.isChecked()) {
				activity.showToast(activity, "请选择一个品质");
				break;
			}
			// Filters from displayedSkills, so filteredSkills can be refilled without losing the
			// source.
			List list = activity.filterByTypes(activity.displayedSkills, activity.typeCheckBox1,
					activity.typeCheckBox2, activity.typeCheckBox3, activity.typeCheckBox4);
			activity.filteredSkills.clear();
			activity.filteredSkills.addAll(list);
			activity.firstLoad = Boolean.valueOf(activity.radioButton.isChecked());
			activity.firstButton.setText(activity.firstLoad.booleanValue() ? "降序排列" : "升序排列");
			GameUtils.sortList(activity.filteredSkills, activity.firstLoad.booleanValue());
			activity.listAdapter.notifyDataSetChanged();
			activity.popupWindow.dismiss();
			break;
		}
	}
}
