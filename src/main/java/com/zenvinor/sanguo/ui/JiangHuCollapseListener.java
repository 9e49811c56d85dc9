/*
 * Resets the activity's noSelection to -1 whenever a group of the barrier list collapses.
 */
package com.zenvinor.sanguo.ui;

import android.widget.ExpandableListView;

class JiangHuCollapseListener implements ExpandableListView.OnGroupCollapseListener {
	final JiangHuActivity activity;

	JiangHuCollapseListener(JiangHuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGroupCollapse(int groupPosition) {
		System.out.println("=222====" + groupPosition + "====");
		this.activity.noSelection = -1;
	}
}
