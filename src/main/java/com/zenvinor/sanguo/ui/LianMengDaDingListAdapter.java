/*
 * Adapts a list of LianMengInfo records to list rows, one row per record. Each row is inflated
 * once, and its text views and two buttons are cached in a LianMengDaDingViewHolder stored as the
 * view tag. Every bind fills name, level and VIP level as HTML-coloured text. Both buttons are
 * then tagged with the record, so the activity's shared dialogListener can tell which entry was
 * clicked.
 */
package com.zenvinor.sanguo.ui;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zenvinor.sanguo.model.LianMengInfo;

import java.util.List;

class LianMengDaDingListAdapter extends BaseAdapter {

    private List items;
    final LianMengDaDingActivity activity;

    public LianMengDaDingListAdapter(LianMengDaDingActivity lianmengdadingactivity, List list) {
        activity = lianmengdadingactivity;
        items = list;
    }

    public int getCount() {
        return items.size();
    }

    /**
     * getItem returns null, so code that needs a row's record reads it from the button tags rather
     * than from the adapter.
     */
    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        LianMengInfo lianMengInfo = (LianMengInfo)items.get(i);

        LianMengDaDingViewHolder holder;
        // Recycled rows reuse the holder from their tag. A new row inflates the layout with a null
        // parent, so the layout's root params are not applied.
        if(view == null) {
            view = LayoutInflater.from(activity).inflate(2130903303, null);
            holder = new LianMengDaDingViewHolder(activity);
            holder.nameText = (TextView)view.findViewById(2131101725);
            holder.levelText = (TextView)view.findViewById(2131101726);
            holder.vipLevelText = (TextView)view.findViewById(2131101727);
            holder.primaryButton = (Button)view.findViewById(2131101729);
            holder.secondaryButton = (Button)view.findViewById(2131101728);
            view.setTag(holder);
        } else
        {
            holder = (LianMengDaDingViewHolder)view.getTag();
        }
        // Html.fromHtml renders the font tag, so the name shows in the given colour and the label
        // prefixes of the next two lines are coloured while the values are not.
        holder.nameText.setText(Html.fromHtml((new StringBuilder("<font color=\"#9d2933\">")).append(lianMengInfo.groupName).append("</font>").toString()));
        holder.levelText.setText(Html.fromHtml((new StringBuilder("<font color=\"#9d2933\">\u7B49\u7EA7:</font>")).append(lianMengInfo.level).toString()));
        holder.vipLevelText.setText(Html.fromHtml((new StringBuilder("<font color=\"#9d2933\">VIP\u7B49\u7EA7:</font>")).append(lianMengInfo.vipLevel).toString()));
        // Tags and listeners are reset on every bind; without this, a recycled row would still
        // carry the previous record.
        holder.primaryButton.setTag(lianMengInfo);
        holder.primaryButton.setOnClickListener(activity.dialogListener);
        holder.secondaryButton.setTag(lianMengInfo);
        holder.secondaryButton.setOnClickListener(activity.dialogListener);
        return view;
    }
}
