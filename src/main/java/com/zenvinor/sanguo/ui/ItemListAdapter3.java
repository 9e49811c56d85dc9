/*
 * List adapter over the activity's itemList that shows each ItemInfo2 with its name, a prefixed
 * count and an icon looked up by id and type. An ItemViewHolder is stored as the view tag, so
 * findViewById runs only when a row is first inflated.
 */
package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.model.ItemInfo2;

class ItemListAdapter3 extends BaseAdapter {

    final SheZhiActivity activity;

    ItemListAdapter3(SheZhiActivity shezhiactivity)
    {
        activity = shezhiactivity;
    }

    public int getCount()
    {
        return activity.itemList.size();
    }

    public Object getItem(int i)
    {
        // getItem returns the boxed position rather than the item, and getItemId is 0 for every
        // row.
        return Integer.valueOf(i);
    }

    public long getItemId(int i)
    {
        return 0L;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        ItemInfo2 iteminfo2 = (ItemInfo2)activity.itemList.get(i);
        ItemViewHolder viewHolder;
        if(view == null)
        {
            viewHolder = new ItemViewHolder(this);
            view = LayoutInflater.from(activity).inflate(2130903281, null);
            viewHolder.nameView = (TextView)view.findViewById(2131101592);
            viewHolder.countView = (TextView)view.findViewById(2131101593);
            viewHolder.icon = (ImageView)view.findViewById(2131101589);
            view.setTag(viewHolder);
        } else
        {
            viewHolder = (ItemViewHolder)view.getTag();
        }
        viewHolder.nameView.setText(iteminfo2.name);
        // The count follows a fixed prefix, e.g. a count of 12 shows as that prefix followed by
        // 12.
        viewHolder.countView.setText((new StringBuilder("\u6570\u91CF\uFF1A")).append(iteminfo2.count).toString());
        viewHolder.icon.setImageResource(activity.getImageResByCode(iteminfo2.id, iteminfo2.type));
        return view;
    }
}
