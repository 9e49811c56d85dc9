/*
 * Caches the child views of one alliance list row, its join button included, so
 * LianMengListAdapter rebinds a reused row without looking them up again.
 */
package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.TextView;

class LianMengItemHolder{
    TextView titleView;
    TextView leaderView;
    TextView labelView;
    TextView countView;
    TextView rankView;
    Button joinButton;
    final LianMengAddActivity activity;

LianMengItemHolder(LianMengAddActivity lianmengaddactivity) {
        activity = lianmengaddactivity;
    }
}
