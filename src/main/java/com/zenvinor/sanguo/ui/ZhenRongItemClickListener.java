/*
 * Selects a general row for swapping. It records the row's position as pendingIndex, snapshots the
 * list order once so Cancel in ZhenRongButtonClickListener can restore it, and redraws the list.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * 左侧武将列表的点击
 *
 */
class ZhenRongItemClickListener implements AdapterView.OnItemClickListener {
    private final DiziListAdapter adapter;
    final  ZhenRongActivity activity;

  ZhenRongItemClickListener(ZhenRongActivity activity, DiziListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
    	this.activity.pendingIndex = position;
        // Only the first selection copies the list, so repeated clicks keep the order from before
        // any swap.
        if (this.activity.backupList == null)
        {
        	this.activity.backupList = new ArrayList();
        	this.activity.backupList.addAll(this.activity.diziList);
        }
        this.adapter.notifyDataSetChanged();
    }
}
