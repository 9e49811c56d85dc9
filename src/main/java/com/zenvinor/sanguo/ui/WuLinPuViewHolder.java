/*
 * Caches the child views of one item tile so WuLinPuAdapter can rebind recycled tiles without new
 * lookups.
 */
package com.zenvinor.sanguo.ui;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class WuLinPuViewHolder {
    ImageView iconView;
    ImageView iconBgView;
    ImageView selectedMark;
    TextView nameView;
    FrameLayout frameLayout;
}
