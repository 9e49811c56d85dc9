/*
 * Caches the three row views of ItemListAdapter3 so that recycled rows skip findViewById.
 */
package com.zenvinor.sanguo.ui;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder
{
	final ItemListAdapter3 adapter;
	ImageView icon;
	TextView countView;
	TextView nameView;

    ItemViewHolder(ItemListAdapter3 itemlistadapter3)
    {
        super();
        adapter = itemlistadapter3;
    }
}
