/*
 * Caches the six views of one damage-list row so the adapter skips findViewById on recycled views;
 * it also keeps a reference to its adapter.
 */
package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class DamageListHolder {
    TextView nameView;
    TextView indexView;
    TextView damageView;
    TextView descView;
    Button attackButton;
    ImageView iconView;
	final DamageListAdapter adapter;
	DamageListHolder(DamageListAdapter adapter) {
                this.adapter = adapter;
	}
}
