/*
 * Caches the icon and name views of one title row; ChenghaoAdapter attaches it to the row view's
 * tag.
 */
package com.zenvinor.sanguo.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 称号条目的视图缓存
 * 
 *
 */
public class ChenghaoViewHolder {
    ImageView image;

    TextView nameText;
    
    final ChenghaoAdapter adapter;

    public ChenghaoViewHolder(ChenghaoAdapter ChenghaoAdapter) {
    	adapter = ChenghaoAdapter;
	}
}
