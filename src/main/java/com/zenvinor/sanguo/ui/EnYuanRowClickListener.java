/*
 * Bound to one row's layout together with that row's GroupLink. On a tap it calls the adapter's
 * activity actionMenu, passing the tapped view and the link.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.model.GroupLink;

class EnYuanRowClickListener implements View.OnClickListener {

	final EnYuanAdapter adapter;
	private final GroupLink item;

	EnYuanRowClickListener(EnYuanAdapter adapter1, GroupLink group) {
		this.adapter = adapter1;
		this.item = group;
	}

	public void onClick(View v) {
		this.adapter.activity.actionMenu(v, this.item);
	}
}
