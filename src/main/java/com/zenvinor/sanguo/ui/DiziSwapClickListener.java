/*
 * Swaps two generals in ZhenRongActivity.diziList when a row's add button is clicked: the row
 * selected earlier (pendingIndex) and the row whose button was pressed (its tag). Each moved
 * general's genOrderNum is rewritten to its new one-based slot. The selection is then cleared and
 * the list redrawn.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.util.SoundManager;

class DiziSwapClickListener implements View.OnClickListener {
    final DiziListAdapter adapter;

    DiziSwapClickListener(DiziListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v)
    {
        SoundManager.playSoundEffectOne();
        int tag = ((Integer)v.getTag()).intValue();
        // Needs a valid pendingIndex; with -1, get throws IndexOutOfBoundsException.
        Dizi dizi1 = (Dizi)this.adapter.activity.diziList.get(this.adapter.activity.pendingIndex);
        Dizi dizi2 = (Dizi)this.adapter.activity.diziList.get(tag);
        // Example: pendingIndex 0 and tag 2 give the first general the order "3" and the third
        // general "1" before they trade places.
        dizi1.genOrderNum = new StringBuilder(String.valueOf(tag + 1)).toString();
        dizi2.genOrderNum = new StringBuilder(String.valueOf(this.adapter.activity.pendingIndex + 1)).toString();
        this.adapter.activity.diziList.set(tag, dizi1);
        this.adapter.activity.diziList.set(this.adapter.activity.pendingIndex, dizi2);

        this.adapter.activity.pendingIndex = -1;

        this.adapter.notifyDataSetChanged();
    }
}
