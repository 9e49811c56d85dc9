package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Fight button of the top row. It reads the own-group entry when clicked, not when the row was bound.
 */
class WenDaoFightListener implements OnClickListener {
    final WenDaoAdapter adapter;

    WenDaoFightListener(WenDaoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.startZhenRongDialog(adapter.activity, adapter.activity.rankInfo.group.id);
    }
}
