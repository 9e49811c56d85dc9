/*
 * List item click handler for the relation screen; its onItemClick is empty, so row taps are
 * handled by the row-level listeners EnYuanAdapter sets.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.widget.AdapterView;

class EnYuanItemClickListener implements AdapterView.OnItemClickListener {

	final EnYuanActivity activity;

	EnYuanItemClickListener(EnYuanActivity activity1) {
		this.activity = activity1;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int postion, long id) {
	}

}
