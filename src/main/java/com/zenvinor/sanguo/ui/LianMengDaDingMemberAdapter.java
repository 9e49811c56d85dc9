/*
 * Binds LianMengInfo rows in a layout chosen by the activity's actionType, which is read at bind
 * time. Mode 4 shows members with contribution and action buttons. Mode 3 shows event entries as
 * title, timestamp and content with all buttons hidden. Modes 6 and 7 show a single action button
 * whose background depends on the row's rank. Row views and their holder are cached through the
 * view tag, and tagged buttons hand clicks to the activity's dialogListener. Any other actionType
 * leaves a recycled row as it was last bound.
 */
package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zenvinor.sanguo.model.LianMengInfo;

import java.util.List;

class LianMengDaDingMemberAdapter extends BaseAdapter {

    private List items;
    final LianMengDaDingActivity activity;

    public LianMengDaDingMemberAdapter(LianMengDaDingActivity lianmengdadingactivity, List list) {
        activity = lianmengdadingactivity;
        items = list;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        LianMengInfo lianMengInfo = (LianMengInfo)items.get(i);

        LianMengDaDingViewHolder holder;
        if(view == null) {
            view = LayoutInflater.from(activity).inflate(2130903299, null);
            holder = new LianMengDaDingViewHolder(activity);
            holder.nameText = (TextView)view.findViewById(2131101698);
            holder.levelText = (TextView)view.findViewById(2131101699);
            holder.vipLevelText = (TextView)view.findViewById(2131101701);
            holder.primaryButton = (Button)view.findViewById(2131101703);
            holder.secondaryButton = (Button)view.findViewById(2131101702);
            view.setTag(holder);
        } else
        {
            holder = (LianMengDaDingViewHolder)view.getTag();
        }

        // Each branch sets visibility explicitly, so a row recycled from another mode is
        // reconfigured. Because the mode is read only in getView, rows already on screen change
        // only when the list rebinds, for example when the adapter is set again.
        if(activity.actionType == 4) {
            holder.vipLevelText.setText(activity.getVipName(lianMengInfo));
            holder.vipLevelText.setVisibility(View.VISIBLE);
            holder.primaryButton.setVisibility(View.VISIBLE);
            // The secondary button appears only when the viewer's own rank is "8" and the row's
            // rank is not "8"; the inner check overrides the first setVisibility.
            if(activity.selfInfo.rank.equals("8")) {
                holder.secondaryButton.setVisibility(View.VISIBLE);
                if(lianMengInfo.rank.equals("8"))
                    holder.secondaryButton.setVisibility(View.GONE);
                else
                    holder.secondaryButton.setVisibility(View.VISIBLE);
            } else
            {
                holder.secondaryButton.setVisibility(View.GONE);
            }
            // Concatenating with "" turns a null groupName or contribution into the text "null"
            // instead of throwing.
            holder.nameText.setText("" + lianMengInfo.groupName);
            holder.levelText.setText("" + lianMengInfo.contribution);
            holder.primaryButton.setTag(lianMengInfo);
            holder.primaryButton.setOnClickListener(activity.dialogListener);
            holder.secondaryButton.setTag(lianMengInfo);
            holder.secondaryButton.setOnClickListener(activity.dialogListener);
        } else
        if(activity.actionType == 3) {
            holder.vipLevelText.setVisibility(View.GONE);
            holder.primaryButton.setVisibility(View.GONE);
            holder.secondaryButton.setVisibility(View.GONE);
            // Mode 3 changes the name text colour; the other branches shown do not set it back.
            holder.nameText.setTextColor(activity.getResources().getColor(2131165268));
            // alertTime is cut at the first '.', then split on spaces. A value shaped like "<day>
            // <time>.<fraction>" keeps day and time and drops the fraction. A value without a
            // space makes name[1] throw.
            String name[] = lianMengInfo.alertTime.split("[.]")[0].split(" ");
            holder.nameText.setText((new StringBuilder(String.valueOf(lianMengInfo.title))).append("  ").append(name[0]).append(" ").append(name[1]).toString());
            holder.levelText.setText(lianMengInfo.content);
        } else
        if(activity.actionType == 6 || activity.actionType == 7) {
            holder.secondaryButton.setVisibility(View.GONE);
            holder.vipLevelText.setVisibility(View.VISIBLE);
            holder.primaryButton.setVisibility(View.VISIBLE);
            holder.vipLevelText.setText(activity.getVipName(lianMengInfo));
            // The primary button's text is cleared, so in these modes it shows only its background
            // drawable.
            holder.primaryButton.setText("");
            holder.nameText.setText("" + lianMengInfo.groupName);
            holder.primaryButton.setTag(lianMengInfo);
            holder.primaryButton.setOnClickListener(activity.dialogListener);
            if(activity.actionType == 7) {
                holder.levelText.setVisibility(View.GONE);
                // In mode 7, rows with a null rank or a rank of 1 or less hide the button, and a
                // non-numeric rank throws NumberFormatException. Rank "8" selects one background
                // and any other rank selects the second.
                if(lianMengInfo.rank == null || Integer.valueOf(lianMengInfo.rank).intValue() <= 1)
                    holder.primaryButton.setVisibility(View.GONE);
                if("8".equals(lianMengInfo.rank))
                    holder.primaryButton.setBackgroundResource(2130837596);
                else
                    holder.primaryButton.setBackgroundResource(2130837600);
            } else
            {
                // Mode 6 keeps the contribution text and picks the background by numeric rank:
                // above 1 uses the first drawable, 1 or less uses the second.
                holder.levelText.setText("" + lianMengInfo.contribution);
                if(Integer.valueOf(lianMengInfo.rank).intValue() > 1)
                    holder.primaryButton.setBackgroundResource(2130837596);
                else
                    holder.primaryButton.setBackgroundResource(2130837600);
            }
        }

        return view;
    }
}
