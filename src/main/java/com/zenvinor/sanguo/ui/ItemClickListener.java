/*
 * Handles a row's exchange button. It takes the row's Activity2 from the button tag set in
 * ItemListAdapter2.getView. It buys only when the adapter's canAfford accepts the item's money
 * value, and otherwise shows a toast.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.Activity2;

class ItemClickListener implements  OnClickListener{
	final ItemListAdapter2 adapter;

	 ItemClickListener(ItemListAdapter2 adapter)
	 {
	 	this.adapter = adapter;
	 }
	
	@Override
	public void onClick(View v) {

		Activity2 temp = (Activity2
				) v.getTag();
		if (adapter.canAfford( temp.money)) {
			adapter.activity.buyActivityGoods(temp);
		} else {
			adapter.activity.showToastRes(adapter.activity, R.string.need_more_yindang);
		}

	}

}
