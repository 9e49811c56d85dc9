package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.EquInfo;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.SoundManager;

import java.util.List;

/**
 * Plays the click sound, then routes by view id: sorting, the filter popup, confirming the choice
 * and the consume confirmation of ChangeZhuangBeiActivity.
 */
class ChangeZhuangBeiClickListener implements View.OnClickListener {
	final ChangeZhuangBeiActivity activity;

	ChangeZhuangBeiClickListener(ChangeZhuangBeiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SoundManager.playSoundEffectOne();
		switch (v.getId()) {
		case R.id.ok_equ3:
		case R.id.growup_action_button5:
			activity.confirmSelection();
			break;
		case R.id.ok_equ1:
			// enabled flips on each tap and is the direction passed to sortList.
			activity.enabled = !activity.enabled;
			activity.actionButton1.setText(activity.enabled ? "降序排列" : "升序排列");
			GameUtils.sortList(activity.filteredEquips, activity.enabled);
			activity.equipAdapter.notifyDataSetChanged();
			break;
		case R.id.ok_equ2:
			activity.showFilterPopup(v);
			break;
		case R.id.qx_equtypechange:
			activity.popupWindow.dismiss();
			break;
		case R.id.confirm_type_equ:
			// Filters from displayedEquips, so filteredEquips can be refilled without losing the
			// source.
			List list = activity.filterByChecked(activity.displayedEquips, activity.typeBox1,
					activity.typeBox2, activity.typeBox3, activity.typeBox4);
			activity.filteredEquips.clear();
			activity.filteredEquips.addAll(list);
			activity.enabled = activity.typeRadioButton.isChecked();
			activity.actionButton1.setText(activity.enabled ? "降序排列" : "升序排列");
			GameUtils.sortList(activity.filteredEquips, activity.enabled);
			activity.equipAdapter.notifyDataSetChanged();
			activity.popupWindow.dismiss();
			break;
		case R.id.qizhenchapin_consume_confirm_ok_button:
			// The consumption is confirmed: the choice goes to the compose screen as
			// confirmSelection sends it.
			activity.popupWindow.dismiss();
			EquInfo equ = (EquInfo) activity.selectedEquips.get(0);
			Intent intent = new Intent(activity, ZhuangbeiHechengActivity.class);
			intent.putExtra("selectedId", activity.selectedGroup + "#" + equ.id);
			intent.putExtra("selectedEqu", (Parcelable) equ);
			activity.startPage("ZhuangbeiHechengActivity", 1, intent);
			break;
		case R.id.qizhenchapin_consume_confirm_cancle_button:
		case R.id.qizhenchapin_consume_confirm_cross_button:
			activity.popupWindow.dismiss();
			break;
		}
	}
}
