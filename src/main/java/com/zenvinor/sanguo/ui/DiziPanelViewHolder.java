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
    ImageView headImage;

    ImageView qualityImage;

    TextView nameText;

    TextView levelText;

    TextView stateText;

    TextView occupationText;

    TextView infoText;

    TextView extraText;

    Button actionButton;

    RelativeLayout itemLayout;

    ImageView markImage;

    TextView tipText;

    FrameLayout headFrame;

    /**
     * The dizi bound to this row is kept beside its views. owner is the adapter that built the
     * holder.
     */
    Dizi dizi;
    
    final ChangeDiziAdapter owner;

	DiziPanelViewHolder(ChangeDiziAdapter ChangeDiziAdapter) {
		owner = ChangeDiziAdapter;
	}
}
