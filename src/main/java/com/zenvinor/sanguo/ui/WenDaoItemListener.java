/*
 * Opens the lineup dialog for one ranking entry, passing that entry's label, captured when the row
 * was bound, as the identifier.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenvinor.sanguo.model.ItemDetail;

class WenDaoItemListener implements OnClickListener {
    final WenDaoAdapter adapter;
    private final ItemDetail item;

    WenDaoItemListener(WenDaoAdapter adapter, ItemDetail item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.startZhenRongDialog(adapter.activity, item.label);
    }
}
