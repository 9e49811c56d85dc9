/*
 * Fills a damage ranking list from the FuBen activity's trainingInfo: row 0 shows
 * trainingInfo.group and each later row shows one entry of trainingInfo.list. Rows reuse recycled
 * views through a DamageListHolder stored as the view's tag. Every row sets its attack button
 * listener, either to null or to a DamageAttackListener that opens startZhenRongDialog with the
 * entry's label. Count and contents are read from the activity on each call, so the activity's
 * data must be in place before the list is shown.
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

class DamageListAdapter extends BaseAdapter {
        final FuBenActivity activity;

	DamageListAdapter(FuBenActivity fuBenActivity) {
		activity = fuBenActivity;
        }

        @Override
        public int getCount() {
                // Adds one extra row for the group header at position 0: with 3 list entries the
                // list shows 4 rows, and row 3 reads list[2].
                return activity.trainingInfo.list.size()+1;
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
                DamageListHolder holder;

        // Views are inflated and looked up only once per row view; recycled views return their
        // holder from the tag.
        if (convertView == null) {
                holder = new DamageListHolder(DamageListAdapter.this);
                convertView = LayoutInflater.from(activity).inflate(
                        R.layout.shop_shouye_damage_list_item, null);
            holder.nameView = (TextView) convertView
                                .findViewById(R.id.damage_list_name);

            holder.indexView = (TextView) convertView
                                .findViewById(R.id.damage_list_index);

            holder.descView = (TextView) convertView
                                .findViewById(R.id.damage_lsit_desc);

            holder.damageView = (TextView) convertView
                        .findViewById(R.id.damage_lsit_hurt);

            holder.attackButton = (Button) convertView
                                .findViewById(R.id.damage_btn);

                holder.iconView = (ImageView) convertView
                        .findViewById(R.id.damage_list_icon);

                convertView.setTag(holder);
        } else {
                holder = (DamageListHolder) convertView.getTag();
                }

                // Row 0 shows the icon and hides the index, with the player's own group: its name,
                // its damage and its level.
                if (position==0) {
                        holder.iconView.setVisibility(View.VISIBLE);
                        holder.indexView.setVisibility(View.GONE);
                        // Clearing the listener keeps a recycled view from carrying a previous
                        // row's attack action into the header row.
                        holder.attackButton.setOnClickListener(null);
                        holder.nameView.setText(activity.trainingInfo.group.name);
                        holder.damageView.setText("伤害血量:"+activity.trainingInfo.group.memberCount);
                    holder.descView.setText(activity.trainingInfo.group.leader);
                }else{
                        // Positions shift by one past the header: row 1 reads list[0] and shows
                        // index "1".
                        ItemDetail item = (ItemDetail) activity.trainingInfo.list.get(position-1);
                        holder.indexView.setText(new StringBuilder().append(position).toString());
                        // Each branch sets both icon and index visibility, so a recycled view
                        // always ends in the right state whichever row it came from.
                        holder.iconView.setVisibility(View.GONE);
                        holder.indexView.setVisibility(View.VISIBLE);
                        holder.nameView.setText(item.description);
                        // The damage figure comes from the entry's tag field, and the description
                        // line below comes from iconPath.
                        holder.damageView.setText("伤害血量:"+item.tag);
                        holder.descView.setText(item.iconPath);
                        
                        holder.attackButton.setOnClickListener(new DamageAttackListener(DamageListAdapter.this,item));
                }

        return convertView;
        }

        
}
