/*
 * Caches the child views of one ranking row, along with the adapter that created it, so
 * WenDaoAdapter can rebind recycled rows without looking the views up again.
 */
package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class WenDaoViewHolder {
    WenDaoViewHolder(WenDaoAdapter adapter) {
        owner = adapter;
    }

    final WenDaoAdapter owner;
    TextView indexView;
    ImageView iconView;
    TextView nameView;
    TextView damageView;
    TextView descView;
    Button actionButton;
}
