/*
 * Lists the entries of the FuBen activity's fightOptions array; each entry is a comma-separated
 * string whose first field is an item id and whose second is a count. For each row it builds the
 * item with GameUtils.buildCard to get its name, looks up the icon by id and shows the count.
 * Recycled views are reused through a FuBenItemHolder.
 */
package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.ItemInfo2;
import com.zenvinor.sanguo.util.GameUtils;

class FuBenItemAdapter extends BaseAdapter {
	final FuBenActivity activity;

    FuBenItemAdapter(FuBenActivity fuBenActivity) {
		activity = fuBenActivity;
	}

	@Override
    public int getCount() {
        // Reads fightOptions on each call, so the array must be non-null whenever the list is
        // shown.
        return activity.fightOptions.length;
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
    	FuBenItemHolder holder;

        if (convertView == null) {
        	holder = new FuBenItemHolder(FuBenItemAdapter.this);
        	convertView = LayoutInflater.from(activity).inflate(
        			R.layout.fuben_item_info, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.fuben_item_name);

			holder.countView = (TextView) convertView
					.findViewById(R.id.fuben_item_count);

			holder.iconView = (ImageView) convertView
					.findViewById(R.id.fuben_item_icon);

			convertView.setTag(holder);
		} else {
			holder = (FuBenItemHolder) convertView.getTag();
		}


        if (activity.fightOptions != null && activity.fightOptions.length>0) {
			//刷新列表中的道具数量
            String id = activity.fightOptions[position].split("[,]")[0];
            // Each bound row runs closeDatabase, buildCard and commitDatabase in that order, so
            // this repeats whenever a row is redrawn.
            activity.closeDatabase();
            ItemInfo2 item = GameUtils.buildCard(activity, id, "0", false, null);
            activity.commitDatabase();
            holder.nameView.setText(item.name);
            holder.iconView.setImageResource(activity.getImageResByCode(id,0));
            holder.countView.setText("数量："+activity.fightOptions[position].split("[,]")[1]);
        }


        return convertView;
    }

	
}
