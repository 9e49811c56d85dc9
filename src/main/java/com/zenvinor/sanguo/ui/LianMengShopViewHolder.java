/*
 * Holds one shop row's views, filled in by getView right after inflation and attached as the row's
 * tag; adapter is the LianMengShopAdapter that built it.
 */
package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class LianMengShopViewHolder {
    final LianMengShopAdapter adapter;
    FrameLayout frameLayout;
    ImageView iconView;
    TextView countView;
    TextView descView;
    TextView nameView;
    Button openButton;
    ProgressBar progressBar;
    TextView shardView;
    Button useButton;

    LianMengShopViewHolder(LianMengShopAdapter adapter) {
        this.adapter = adapter;
    }
}
