/*
 * Adapter for the settings list. Each bind sets the row label from menuItems and, for the toggle
 * rows, sets the button text from the matching activity flag. The button then gets a fresh
 * SettingsToggleClickListener holding the position and holder, which flips the flag on click. A
 * SettingsToggleViewHolder kept in the view tag saves lookups on recycled rows.
 */
package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

/**
 * One row per menuItems entry. Positions 0, 1 and 2 are the music, sound and buff toggles.
 */
class SettingsToggleAdapter extends BaseAdapter
{

    final SheZhiActivity activity;

    SettingsToggleAdapter(SheZhiActivity shezhiactivity)
    {
        activity = shezhiactivity;
    }

    public int getCount()
    {
        return activity.menuItems.length;
    }

    public Object getItem(int i)
    {
        return null;
    }

    public long getItemId(int i)
    {
        // Ids are the row positions, while getItem returns null.
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        SettingsToggleViewHolder viewHolder;
        if(view == null)
        {
            view = LayoutInflater.from(activity).inflate(2130903309, null);
            viewHolder = new SettingsToggleViewHolder(this);
            viewHolder.label = (TextView)view.findViewById(2131101768);
            viewHolder.toggleButton = (Button)view.findViewById(2131101769);
            view.setTag(viewHolder);
        }
        else
        {
            viewHolder = (SettingsToggleViewHolder)view.getTag();
        }
        viewHolder.label.setText(activity.menuItems[i]);
        // Each toggle row rewrites its text on every bind, so a recycled row never keeps the on or
        // off label of another flag.
        if(i == 0)
        {
            if(!activity.musicOn)
            	viewHolder.toggleButton.setText("\u5DF2\u5173\u95ED");
            else
            	viewHolder.toggleButton.setText("\u5DF2\u5F00\u542F");
        }
        if(i == 1)
        {
            if(!activity.soundOn)
            	viewHolder.toggleButton.setText("\u5DF2\u5173\u95ED");
            else
            	viewHolder.toggleButton.setText("\u5DF2\u5F00\u542F");
        }
        if(i == 2)
        {
            if(!activity.buffOn)
            	viewHolder.toggleButton.setText("\u5DF2\u5173\u95ED");
            else
            	viewHolder.toggleButton.setText("\u5DF2\u5F00\u542F");
        }
        // Rows past index 2 hide the button, also when the view is recycled from a toggle row.
        if(i <= 2)
        	viewHolder.toggleButton.setVisibility(View.VISIBLE);
        else
        	viewHolder.toggleButton.setVisibility(View.GONE);
        // A new listener is created on each bind, because the position and holder it captures
        // change when a view is recycled.
        viewHolder.toggleButton.setOnClickListener(new SettingsToggleClickListener(this, i, viewHolder));
        return view;
    }
}
