/*
 * Caches the image and text views of one KouJueListAdapter row; UpgradeClickListener updates
 * countView and doneMark through it after a click.
 */
package com.zenvinor.sanguo.ui;

import android.widget.ImageView;
import android.widget.TextView;

class MineItemHolder{
ImageView frame;
ImageView icon;
ImageView doneMark;
ImageView lockIcon;
TextView nameView;
TextView levelView;
TextView countView;
final KouJueListAdapter adapter;

MineItemHolder(KouJueListAdapter adapter_){
    adapter = adapter_;
    }
}
