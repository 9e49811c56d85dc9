/*
 * Holds the row views of one DiziListAdapter row; the adapter stores it in the row view's tag.
 */
package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DiziViewHolder2 {
    TextView nameText;

    TextView stateText;

    TextView occupationText;

    TextView levelText;

    LinearLayout bannerLayout;

    Button addButton;

    ImageView headImage;
}
