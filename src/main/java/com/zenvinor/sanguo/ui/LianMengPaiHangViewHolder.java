/*
 * Caches the views of one ranking row, namely rank, name, level, contribution, status and VIP
 * texts plus three buttons, for reuse across recycled rows of LianMengPaiHangActivity.
 */
package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.TextView;

class LianMengPaiHangViewHolder {

    TextView rankText;
    TextView nameText;
    TextView levelText;
    TextView contributionText;
    TextView statusText;
    TextView vipLevelText;
    Button primaryButton;
    Button secondaryButton;
    Button tertiaryButton;

    final LianMengPaiHangActivity activity;

    LianMengPaiHangViewHolder(LianMengPaiHangActivity lianmengpaihangactivity) {
        activity = lianmengpaihangactivity;
    }
}
