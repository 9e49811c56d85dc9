/*
 * ChenghaoListAdapter fills icon and nameText when it inflates a row, then keeps this holder in
 * the row's tag for reuse.
 */
package com.zenvinor.sanguo.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ChenghaoListAdapter 使用的视图缓存容器，保留每个称号项的子 View 引用。
 */
public class ChenghaoViewHolder2 {

    final ChenghaoListAdapter adapter;

    public ChenghaoViewHolder2(ChenghaoListAdapter adapter)
    {
        this.adapter = adapter;
    }

    ImageView icon;
    TextView nameText;

}
