/*
 * Passes a tap on a title icon to the owning activity's detail view, using the ChenghaoInfo that
 * ChenghaoListAdapter put in the view's tag.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.model.ChenghaoInfo;

class ChenghaoItemClickListener implements View.OnClickListener {
    final ChenghaoListAdapter adapter;

    ChenghaoItemClickListener(ChenghaoListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        this.adapter.activity.openChenghaoDetail(v, (ChenghaoInfo)v.getTag());
    }
}
