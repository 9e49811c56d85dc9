/*
 * Handles clicks on ChuangongSelectActivity by view id, each after a click sound. The filter
 * popup's confirm button rebuilds eligibleList from allEligible using the checked level boxes,
 * then sorts it. The sort button flips the enabled flag and re-sorts. The finish button returns to
 * ChuangongActivity with the chosen disciple, or goes back when no choice applies.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.CheckBox;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.SoundManager;

import java.util.ArrayList;
import java.util.List;

class ChuangongSelectClickListener implements View.OnClickListener {
	final ChuangongSelectActivity activity;
	ChuangongSelectClickListener(final ChuangongSelectActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(final View paramView) {
		SoundManager.playSoundEffectOne();
		switch (paramView.getId()) {
		case R.id.delete_btn:
			activity.popupWindow.dismiss();
			break;
		case R.id.okButton: {
			// 创功选择选特定等级某个自己创功模块点击完成按钮弹框，
			if (!activity.allCheckBox.isChecked()) {
				activity.showToastRes((Context) activity,
						R.string.tiezhang_perfect_impromtall);
				break;
			}
			if (activity.checkBox4.isChecked() || activity.checkBox3.isChecked()
					|| activity.checkBox2.isChecked()
					|| activity.checkBox1.isChecked()) {
				final CheckBox[] arrayOfCheckBox = { activity.checkBox4,
						activity.checkBox3, activity.checkBox2,
						activity.checkBox1 };
				List tempList = activity.filterByLevel(activity.allEligible, arrayOfCheckBox);
				// The filtered result replaces the contents of eligibleList in place. The radio
				// button then sets both the direction passed to sortList and the label shown.
				activity.eligibleList.clear();
				activity.eligibleList.addAll(tempList);
				GameUtils.sortList(activity.eligibleList, activity.radioButton.isChecked());
				if (activity.radioButton.isChecked()) {
					activity.chooseButton
							.setText(R.string.chuangong_hight_sort_current);
				} else {
					activity.chooseButton
							.setText(R.string.chuangong_low_sort_current);
				}
				activity.adapter.notifyDataSetChanged();
				activity.popupWindow.dismiss();
			} else {
				activity.showToastRes((Context) activity,
						R.string.tiezhang_perfect_impromt3);
			}
			break;
		}
		case R.id.chooseButton:// 创功选择点击 升序降序按钮切换排序
			// enabled is the sort direction passed to sortList. Each click flips it and sets the
			// button label to match before re-sorting.
			if (activity.enabled) {
				activity.enabled = false;
				activity.chooseButton.setText("升序排列");
			} else {
				activity.enabled = true;
				activity.chooseButton.setText("降序排列");
			}
			GameUtils.sortList(activity.eligibleList, activity.enabled);
			activity.adapter.notifyDataSetChanged();
			break;
		case R.id.cancelButton:// 创功选择选特定等级某个自己创功
			activity.showPopup(paramView);
			break;
		case R.id.okButton2:// 创功选择选自己创功页面-完成按钮
			// With pendingFilter set, pendingDizi is returned as the selection. Otherwise selfDizi
			// is returned only when selectedList contains it; an empty list, or one without it,
			// just goes back.
			if (activity.pendingFilter) {
				Intent intent = new Intent((Context) activity,ChuangongActivity.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("page_show", "select");
				intent.putExtra("object_jieshou", activity.targetDizi);
				intent.putExtra("select_dizi", activity.pendingDizi);
				intent.putParcelableArrayListExtra("diziInfo",(ArrayList<? extends Parcelable>) activity.diziList);
				activity.startChildActivity("ChuangongActivity", 1, intent);
			} else {
				if (activity.selectedList.isEmpty()
						|| !activity.selectedList.contains(activity.selfDizi)) {
					activity.tabGroup.goBack();
				} else {
					Intent intent2 = new Intent((Context) activity,
							ChuangongActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent2.putExtra("page_show", "select");
					intent2.putExtra("object_jieshou", activity.targetDizi);
					intent2.putExtra("select_dizi", activity.selfDizi);
					intent2.putParcelableArrayListExtra("diziInfo",
							(ArrayList<? extends Parcelable>) activity.diziList);
					activity.startChildActivity("ChuangongActivity", 1, intent2);
				}
			}
			break;
		}
	}
}
