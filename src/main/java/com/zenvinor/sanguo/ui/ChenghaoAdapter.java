/*
 * Backs a list of lord titles: each row shows a square icon and name for one ChenghaoInfo, or,
 * when items are hidden, a fixed set of default placeholder icons. Rows reuse views through a
 * ChenghaoViewHolder kept in the row's tag. Each real icon also carries its ChenghaoInfo as its
 * own tag, so ChenghaoClickListener can pass it to ZhenRongActivity.showTitleDialog.
 */
package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.ChenghaoInfo;
import com.zenvinor.sanguo.util.ResourceIconMapper;

import java.util.List;

/**
 * 
 * 主公称号的适配 
 *
 */
class ChenghaoAdapter  extends BaseAdapter {
    private List chenghaoList;
    /**
     * Fixed for the adapter's life; getCount and getView both use it to choose between real title
     * rows and placeholders.
     */
    private boolean showItems;
    /**
     * Package-visible so ChenghaoClickListener can reach the activity through the adapter.
     */
    final  ZhenRongActivity activity;

    public ChenghaoAdapter(ZhenRongActivity activity, List chenghaoList, boolean showItems)
    {
        this.activity = activity;
        this.chenghaoList = chenghaoList;
        this.showItems = showItems;
    }

    public int getCount()
    {
        // Without items the list always has ten placeholder rows, whatever the list size; getItem
        // reads the list directly, so it expects positions inside the list.
        return this.showItems ? this.chenghaoList.size() : 10;
    }

    public Object getItem(int position)
    {
        return this.chenghaoList.get(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ChenghaoInfo chenghao = null;
        if (this.showItems) {
            chenghao = (ChenghaoInfo)this.chenghaoList.get(position);
        }
        ChenghaoViewHolder holder = null;
        // A row is inflated only when there is no recycled view; otherwise the holder stored in
        // the view's tag supplies the child views without another findViewById.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_chenghao, null);
            holder = new ChenghaoViewHolder(this);
            holder.image = ((ImageView)convertView.findViewById(R.id.ItemChenghaoImage));
            holder.nameText = ((TextView)convertView.findViewById(R.id.ItemChenghaoName));

            convertView.setTag(holder);
        }
        else
        {
            holder = (ChenghaoViewHolder)convertView.getTag();
        }

        ViewGroup.LayoutParams linearParams = holder.image.getLayoutParams();
        // The icon is square, with its side a fifth of the screen width after subtracting 40; for
        // example, a width of 480 gives (480-40)/5 = 88.
        linearParams.height = ((ZhenRongActivity.screenWidth - 40) / 5);
        linearParams.width = ((ZhenRongActivity.screenWidth - 40) / 5);

        if (this.showItems)
        {
            // The title is stored on the icon itself, and ChenghaoClickListener reads it back on
            // click.
            holder.image.setTag(chenghao);

            int temp = ResourceIconMapper.getStarIcon(chenghao.titleId);

            holder.image.setImageResource(temp);

            holder.nameText.setText(chenghao.titleName);

            holder.image.setOnClickListener(new ChenghaoClickListener(this));
                }
        else
        {
            // Placeholder rows show the default title icon and hide the name. INVISIBLE still
            // keeps the name's layout space.
            holder.image.setImageResource(
              R.drawable.role_pingminchenghao);
            holder.nameText.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }
}
