/*
 * Opens the activity's title dialog for a clicked title icon, passing the view and the
 * ChenghaoInfo that ChenghaoAdapter stored in its tag.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.model.ChenghaoInfo;

/**
 * 称号点击事件
 * 
 *
 */

class ChenghaoClickListener  implements View.OnClickListener{
    final ChenghaoAdapter adapter;

    ChenghaoClickListener(ChenghaoAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v)
    {
        this.adapter.activity.showTitleDialog(v, (ChenghaoInfo)v.getTag());
    }
}
