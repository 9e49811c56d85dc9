/*
 * Caches one stage row's text views and attack button and is kept as the row view's tag.
 */
package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.TextView;

class StageListHolder {
    TextView nameView;
    TextView indexView;
    TextView stageView;
    TextView descView;
    Button attackButton;
    TextView starsView;
	final StageListAdapter adapter;
	StageListHolder(StageListAdapter adapter) {
                this.adapter = adapter;
	}
}
