/*
 * Caches the icon, button and three text views of a month card row; MonthCardAdapter stores it as
 * the row view's tag.
 */
package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class MonthCardViewHolder
{
	final MonthCardAdapter adapter;
	ImageView icon;
	Button button;
	TextView nameView;
	TextView countView;
	TextView descView;

    MonthCardViewHolder(MonthCardAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }
}
