/*
 * Caches the child views of one skill tile so that CanWuAdapter and CanWuItemListener avoid
 * repeated view lookups.
 */
package com.zenvinor.sanguo.ui;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class CanWuViewHolder {
    ImageView iconView;
    ImageView iconBgView;
    ImageView selectedMark;
    TextView nameView;
    TextView levelView;
    FrameLayout frameLayout;
}
