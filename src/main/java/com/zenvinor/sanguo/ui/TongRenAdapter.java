/*
 * Binds a ranking list from one recycled row layout, with the child views cached in a
 * TongRenViewHolder kept as the view's tag. Each bind picks between the group header and a list
 * entry by position and gives the row's button a fresh listener. The header gets a
 * TongRenHeaderClickListener, and list rows get a TongRenItemClickListener holding that row's
 * ItemDetail. Both listeners call the activity's startZhenRongDialog.
 */
package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.model.ItemDetail;

/**
 * Adapter over rankResult: row 0 shows rankResult.group, the own group, and rows 1 to n show list.get(position -
 * 1).
 */
class TongRenAdapter extends BaseAdapter {
    final TongRenActivity activity;
    
    TongRenAdapter(TongRenActivity activity) {
        this.activity = activity;
    }
    
    // One extra row on top for the player's own entry
    @Override
    public int getCount() {
        return activity.rankResult.list.size() + 1;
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
    public View getView(int position, View view, ViewGroup parent) {
        TongRenViewHolder viewHolder = null;
        // Only a new view is inflated and searched for its children; a recycled view returns its
        // holder from the tag.
        if (view == null) {
            viewHolder = new TongRenViewHolder(this);
            view = LayoutInflater.from(activity).inflate(
                    2130903310, null);

            viewHolder.nameView = (TextView) view.findViewById(2131101774);
            viewHolder.indexView = (TextView) view.findViewById(2131101772);
            viewHolder.levelView = (TextView) view.findViewById(2131101775);
            viewHolder.damageView = (TextView) view.findViewById(2131101776);
            viewHolder.actionButton = (Button) view.findViewById(2131101773);
            viewHolder.iconView = (ImageView) view.findViewById(2131101771);

            view.setTag(viewHolder);
        } else {
            viewHolder = (TongRenViewHolder) view.getTag();
        }
        
        // Both branches set the visibility of both iconView and indexView, in opposite ways, so a
        // recycled view from the other kind of row is fully reset.
        if (position == 0) {
            viewHolder.iconView.setVisibility(View.VISIBLE);
            viewHolder.indexView.setVisibility(View.INVISIBLE);
            viewHolder.nameView.setText(activity.rankResult.group.name);
            viewHolder.damageView.setText("伤害血量:" + activity.rankResult.group.memberCount);
            viewHolder.levelView.setText(activity.rankResult.group.leader);
            // A new listener is made on every bind, so a recycled button never keeps the action of
            // the row it showed before.
            viewHolder.actionButton.setOnClickListener(new TongRenHeaderClickListener(this));
        } else {
            // List rows are shifted by one. For example, position 3 shows list element 2, and
            // indexView shows 3 as its rank number.
            ItemDetail item = (ItemDetail) activity.rankResult.list.get(position - 1);
            viewHolder.iconView.setVisibility(View.INVISIBLE);
            viewHolder.indexView.setVisibility(View.VISIBLE);
            viewHolder.indexView.setText(position + "");
            viewHolder.nameView.setText(item.description);
            viewHolder.damageView.setText("伤害血量:" + item.tag);
            viewHolder.levelView.setText(item.iconPath);
            viewHolder.actionButton.setOnClickListener(new TongRenItemClickListener(this, item));
        }
        return view;
    }
}
