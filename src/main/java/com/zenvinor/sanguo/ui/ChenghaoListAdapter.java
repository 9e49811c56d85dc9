/*
 * Supplies a list widget in ZhenRongDialogActivity with title entries. Each ChenghaoInfo's star
 * icon and name are bound into a recycled row, and the icon is wired to open that title's detail.
 * When hasData is false the adapter reports ten placeholder rows that show only a background image
 * with the name hidden, and getView never reads items.
 */
package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.model.ChenghaoInfo;
import com.zenvinor.sanguo.util.ResourceIconMapper;

import java.util.List;

class ChenghaoListAdapter extends BaseAdapter {
    final ZhenRongDialogActivity activity;
    /**
     * Chooses between real rows from items and a fixed set of placeholder rows; it is set only in
     * the constructor.
     */
    private boolean hasData;
    private List items;

    public ChenghaoListAdapter(ZhenRongDialogActivity activity, List items, boolean hasData)
    {
        this.activity = activity;
        this.items = items;
        this.hasData = hasData;
    }

    @Override
    public int getCount()
    {
        int count;
        if (this.hasData)
        {
            count = this.items.size();
        }
        else
        {
            // Placeholder mode shows ten empty rows, whatever the size of items.
            count = 10;
        }

        return count;
    }

    @Override
    public Object getItem(int position)
    {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ChenghaoInfo info;
        if (this.hasData)
        {
            info = (ChenghaoInfo)this.items.get(position);
        }
        else
        {
            info = null;
        }

        ChenghaoViewHolder2 holder;
        // Only a fresh row is inflated and searched for its children; a recycled row reuses the
        // ChenghaoViewHolder2 stored in its tag.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(this.activity).inflate(2130903129, null);
            holder = new ChenghaoViewHolder2(this);
            holder.icon = (ImageView)convertView.findViewById(2131100730);
            holder.nameText = (TextView)convertView.findViewById(2131100731);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ChenghaoViewHolder2)convertView.getTag();
        }

        ViewGroup.LayoutParams layoutParams = holder.icon.getLayoutParams();
        // The icon is a square of (screenWidth - 30) / 5 per side; for example, a width of 1080
        // gives (1080 - 30) / 5 = 210.
        layoutParams.height = (ZhenRongDialogActivity.screenWidth - 30) / 5;
        layoutParams.width = (ZhenRongDialogActivity.screenWidth - 30) / 5;
        if (this.hasData)
        {
            // The tag carries the entry to ChenghaoItemClickListener, which hands it to
            // openChenghaoDetail.
            holder.icon.setTag(info);
            holder.icon.setImageResource(ResourceIconMapper.getStarIcon(info.titleId));
            holder.nameText.setText(info.titleName);
            holder.icon.setOnClickListener(new ChenghaoItemClickListener(this));
        }
        else
        {
            holder.icon.setBackgroundResource(2130839316);
            holder.nameText.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }
}
