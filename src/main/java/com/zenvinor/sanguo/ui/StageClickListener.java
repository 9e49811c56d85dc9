/*
 * Calls startZhenRongDialog on the adapter's activity when a row's button is tapped, passing the
 * id of the ShopInfo stage this listener was built for.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.model.ShopInfo;

class StageClickListener implements View.OnClickListener {
	final StageListAdapter adapter;
    private final ShopInfo item;

    StageClickListener(StageListAdapter adapter,ShopInfo item) {
		this.adapter = adapter;
        this.item = item;
	}

	@Override
    public void onClick(View v) {
		adapter.activity.startZhenRongDialog(adapter.activity, item.id);
	}
}
