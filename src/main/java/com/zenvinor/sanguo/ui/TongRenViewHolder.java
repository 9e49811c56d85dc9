/*
 * Caches the child views of one TongRenAdapter row. getView stores the holder as the view's tag,
 * so it can rebind a recycled row without repeating findViewById.
 */
package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class TongRenViewHolder {
    final TongRenAdapter adapter;

    TextView nameView, indexView, levelView, damageView;

    Button actionButton;

    ImageView iconView;
        
    TongRenViewHolder(TongRenAdapter adapter){
        this.adapter = adapter;
    }
    
}
