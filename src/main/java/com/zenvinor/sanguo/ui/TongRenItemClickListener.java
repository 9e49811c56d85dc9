/*
 * Keeps the ItemDetail of the row it was bound to and, on click, calls the activity's
 * startZhenRongDialog with that item's label. The dialog therefore follows the row captured at
 * bind time.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.model.ItemDetail;

class TongRenItemClickListener implements View.OnClickListener {
    final TongRenAdapter adapter;
    private final ItemDetail item;
    
    TongRenItemClickListener(TongRenAdapter adapter, ItemDetail item){
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.startZhenRongDialog(adapter.activity, item.label);
    }
}
