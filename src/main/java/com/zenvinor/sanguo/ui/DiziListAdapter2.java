/*
 * Lists every disciple in activity.diziList, one row each, showing the name, a status label
 * derived from genRank and the level with the 级 suffix. getView inflates a row, binds these three
 * texts and tags the action button with its position when the layout has one. portrait and subText
 * are looked up but not set here.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.util.GameUtils;

import java.util.HashMap;

public class DiziListAdapter2 extends BaseAdapter {
    final ZhenRongDialogActivity activity;

    public DiziListAdapter2(ZhenRongDialogActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        // The row count follows diziList directly, so the list must be non-null whenever the
        // adapter is queried.
        return activity.diziList.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position itself, not the Dizi at that position.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Dizi dizi = (Dizi) activity.diziList.get(position);
        HashMap viewCache = new HashMap();
        DiziViewHolder3 holder;
        if (viewCache.get(position) == null)
        {
            holder = new DiziViewHolder3();
            convertView = View.inflate(activity, 2130903403, null);
            holder.portrait = (ImageView)convertView.findViewById(2131100668);
            holder.nameText = (TextView)convertView.findViewById(2131100669);
            holder.valueText = (TextView)convertView.findViewById(2131100671);
            holder.subText = (TextView)convertView.findViewById(2131100670);
            holder.levelText = (TextView)convertView.findViewById(2131100672);
            holder.actionButton = (Button)convertView.findViewById(2131099758);

            if (holder.actionButton != null)
            {
                holder.actionButton.setTag(position);
            }

            viewCache.put(position, convertView);
            convertView.setTag(holder);
        }
        else
        {
            convertView = (View)viewCache.get(position);
            holder = (DiziViewHolder3)convertView.getTag();
        }

        holder.valueText.setText(GameUtils.getStatusLabel(dizi.genRank));
        holder.nameText.setText(dizi.genName);
        // The level label is the number followed by 级; for example, genLevel 25 gives "25级".
        StringBuilder levelLabel = new StringBuilder();
        levelLabel.append(dizi.genLevel);
        levelLabel.append("级");
        holder.levelText.setText(levelLabel.toString());
        return convertView;
    }
}
