/*
 * DiziListAdapter2 fills these references once per inflated row and stores the holder in the row's
 * tag.
 */
package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * DiziListAdapter2 使用的视图缓存容器，保存弟子列表项中每个 View 的引用。
 */
public class DiziViewHolder3 {
    ImageView portrait;
    TextView nameText;
    TextView subText;

    TextView valueText;
    TextView levelText;
    Button actionButton;

}
