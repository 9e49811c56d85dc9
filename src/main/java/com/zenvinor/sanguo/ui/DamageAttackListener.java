/*
 * Calls startZhenRongDialog on the adapter's activity when a row's button is tapped, passing the
 * label of the ItemDetail this listener was built for.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.model.ItemDetail;

class DamageAttackListener implements View.OnClickListener {
	final DamageListAdapter adapter;
        private final ItemDetail item;
        
        DamageAttackListener(DamageListAdapter adapter,ItemDetail item) {
		this.adapter = adapter;
                this.item = item;
	}

	@Override
        public void onClick(View v) {
		adapter.activity.startZhenRongDialog(adapter.activity, item.label);
	}
}
