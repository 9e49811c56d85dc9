/*
 * Caches one row's name, level and VIP-level text views and its two buttons, so each inflated row
 * is looked up once.
 */
package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.TextView;

class LianMengDaDingViewHolder {

    TextView nameText;
    TextView levelText;
    TextView vipLevelText;
    Button primaryButton;
    Button secondaryButton;

    final LianMengDaDingActivity activity;

    LianMengDaDingViewHolder(LianMengDaDingActivity lianmengdadingactivity) {
        activity = lianmengdadingactivity;
    }
}
