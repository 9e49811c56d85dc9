/*
 * CompactFormationAdapter fills all six view references once per inflated cell and keeps the
 * holder in the cell's tag; slotFrame carries the slot index and bound item tags.
 */
package com.zenvinor.sanguo.ui;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * CompactFormationAdapter 使用的视图缓存容器，保存紧凑布局中各个 View 的引用。
 */
class CompactViewHolder {
    final CompactFormationAdapter adapter;

    CompactViewHolder(CompactFormationAdapter adapter)
    {
        this.adapter = adapter;
    }

    ImageView background;
    ImageView icon;
    TextView nameText;
    ImageView lockIcon;
    TextView levelText;
    FrameLayout slotFrame;

}
