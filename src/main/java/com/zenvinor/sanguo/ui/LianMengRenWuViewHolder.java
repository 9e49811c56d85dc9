/*
 * Caches one task row's views, found once when the row is inflated and reused each time the row is
 * recycled.
 */
package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class LianMengRenWuViewHolder {
    final LianMengRenWuActivity activity;
    Button acceptButton;
    Button rewardButton;
    LinearLayout rewardContainer;
    TextView titleView;

    LianMengRenWuViewHolder(LianMengRenWuActivity activity) {
        this.activity = activity;
    }
}
