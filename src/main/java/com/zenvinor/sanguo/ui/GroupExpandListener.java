package com.zenvinor.sanguo.ui;

import android.widget.ExpandableListView;

/**
 * 同一时间只展开一个小关：展开新的一组前收起上一组，并记下展开的组。
 */
class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
	final JiangHuActivity activity;

	GroupExpandListener(JiangHuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		int previous = activity.noSelection;
		if (previous != -1 && previous != groupPosition) {
			activity.barrierList.collapseGroup(previous);
		}
		activity.noSelection = groupPosition;
	}
}
