/*
 * Reaches the activity through the adapter when the button is clicked, so the id comes from
 * whatever rankResult the activity holds at that moment, not from the one present when the row was
 * bound.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

/**
 * Opens startZhenRongDialog with rankResult.group.id, for the header row's button.
 */
class TongRenHeaderClickListener implements View.OnClickListener{
    final TongRenAdapter adapter;
    
    TongRenHeaderClickListener(TongRenAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.startZhenRongDialog(adapter.activity, adapter.activity.rankResult.group.id);
    }
}
