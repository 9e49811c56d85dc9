/*
 * Fills a ranking list from WenDaoActivity's rankInfo, putting the player's own group in a header
 * row with an icon and numbering the other entries from 1. Every row's action button gets a fresh
 * listener: the header's listener opens the lineup dialog for the group's id, and each other row's
 * listener opens it for that entry's label. rankInfo and its list are read on each call, so both
 * must be set before the list is attached.
 */
package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.ItemDetail;

/**
 * Row 0 shows rankInfo.group, the player's own group. Rows 1..n show rankInfo.list[position - 1].
 */
class WenDaoAdapter extends BaseAdapter {
    WenDaoAdapter(WenDaoActivity act) {
        this.activity = act;
    }

    final WenDaoActivity activity;

    @Override
    public int getCount() {
        // The extra row is the header, so an empty list still shows one row.
        return 1 + activity.rankInfo.list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final WenDaoViewHolder holder;
        if (convertView == null) {
            holder = new WenDaoViewHolder(this);
            convertView = LayoutInflater.from(activity).inflate(R.layout.wendao_card, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.title);
            holder.indexView = (TextView) convertView.findViewById(R.id.content1);
            holder.descView = (TextView) convertView.findViewById(R.id.content2);
            holder.damageView = (TextView) convertView.findViewById(R.id.content3);
            holder.actionButton = (Button) convertView.findViewById(R.id.wendao_card_action);
            holder.iconView = (ImageView) convertView.findViewById(R.id.card_icon);
            convertView.setTag(holder);
        } else {
            holder = (WenDaoViewHolder) convertView.getTag();
        }

        // Both branches set the visibility of iconView and indexView, because a recycled view may
        // come from the other kind of row.
        if (position == 0) {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.indexView.setVisibility(View.INVISIBLE);
            holder.nameView.setText(activity.rankInfo.group.name);
            holder.damageView.setText("伤害血量:" + activity.rankInfo.group.memberCount);
            holder.descView.setText(activity.rankInfo.group.leader);
            holder.actionButton.setOnClickListener(new WenDaoFightListener(this));
        } else {
            // Rows are shifted by one to make room for the header; for example, position 3 reads
            // list index 2 and shows the number 3.
            ItemDetail detail = (ItemDetail) activity.rankInfo.list.get(position - 1);
            holder.iconView.setVisibility(View.INVISIBLE);
            holder.indexView.setVisibility(View.VISIBLE);
            holder.indexView.setText(position + "");
            holder.nameView.setText(detail.description);
            holder.damageView.setText("伤害血量:" + detail.tag);
            holder.descView.setText(detail.iconPath);
            // The listener captures this row's detail, so a tap acts on the entry bound here until
            // the row is rebound.
            holder.actionButton.setOnClickListener(new WenDaoItemListener(this, detail));
        }

        return convertView;
    }
}
