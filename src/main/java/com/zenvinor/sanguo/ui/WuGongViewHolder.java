/*
 * Caches the child views of one skill card, along with its owning WuGongAdapter, so recycled cards
 * are rebound without new lookups. clickArea and actionButton are the two views that carry the
 * SkillInfo tag.
 */
package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class WuGongViewHolder {
    WuGongViewHolder(WuGongAdapter adapter) {
        this.owner = adapter;
    }

    final WuGongAdapter owner;
    TextView nameView;
    TextView qualityView;
    TextView levelView;
    TextView equipView;
    TextView extraView;
    ImageView iconBgView;
    ImageView iconView;
    TextView skillView;
    Button actionButton;
    TextView stateView;
    TextView typeView;
    ImageView stateIcon;
    FrameLayout clickArea;
}
