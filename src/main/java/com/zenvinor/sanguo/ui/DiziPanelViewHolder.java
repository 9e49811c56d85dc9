/*
 * Holds the views of one general row for ChangeDiziAdapter, together with the Dizi that row
 * displays. The owning adapter is fixed when the holder is constructed.
 */
package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvinor.sanguo.model.Dizi;

/**
 * 武将条目的视图缓存，同时保存对应的武将
 *
 */
class DiziPanelViewHolder {
    ImageView frontImage;

    ImageView backImage;

    TextView titleText;

    TextView countText;

    TextView subtitleText;

    TextView rankText;

    TextView valueText;

    TextView extraText;

    Button actionButton;

    RelativeLayout container;

    ImageView iconImage;

    TextView statusText;

    FrameLayout frame;

    /**
     * The general currently bound to this row's views.
     */
    Dizi dizi;
    
    final ChangeDiziAdapter owner;

	DiziPanelViewHolder(ChangeDiziAdapter ChangeDiziAdapter) {
		owner = ChangeDiziAdapter;
	}
}
