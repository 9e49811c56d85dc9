/*
 * Caches the four child views of one mine list row so KuangShanListAdapter can rebind a reused row
 * without calling findViewById again.
 */
package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.TextView;

class KuangShanListHolder {
    TextView titleView;
    TextView descView;
    Button actionButton;
    Button detailButton;
    final KuangShanFirstActivity activity;

    KuangShanListHolder(KuangShanFirstActivity kuangshanfirstactivity) {
        activity = kuangshanfirstactivity;
    }
}
