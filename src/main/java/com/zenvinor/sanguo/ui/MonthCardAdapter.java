/*
 * List adapter over the activity's shopGoods, one row per month card. Each bind parses a number
 * from the goods string into the description text, lets the activity's bindMonthCard fill the
 * count, name and button, and tags the button with its GoodsInfo for the shared
 * MonthCardClickListener. A MonthCardViewHolder kept in the view tag avoids repeated lookups.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.model.GoodsInfo;
import com.zenvinor.sanguo.util.GameUtils;

class MonthCardAdapter extends BaseAdapter
{

    private android.view.View.OnClickListener clickListener = new MonthCardClickListener(this);
    final QiYuActivity activity;

    MonthCardAdapter(QiYuActivity qiyuactivity)
    {
        activity = qiyuactivity;
    }

    public int getCount()
    {
        return activity.shopGoods.size();
    }

    public Object getItem(int i)
    {
        return null;
    }

    public long getItemId(int i)
    {
        // Ids are the row positions, while getItem always returns null.
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        MonthCardViewHolder viewHolder;
        if(view == null)
        {
            // Rows are inflated through the activity's own inflater field.
            view = activity.inflater.inflate(2130903390, null);
            viewHolder = new MonthCardViewHolder(this);
            viewHolder.icon = (ImageView)view.findViewById(2131102232);
            viewHolder.button = (Button)view.findViewById(2131102236);
            viewHolder.nameView = (TextView)view.findViewById(2131102234);
            viewHolder.descView = (TextView)view.findViewById(2131102235);
            viewHolder.countView = (TextView)view.findViewById(2131102237);
            view.setTag(viewHolder);
        } else
        {
            viewHolder = (MonthCardViewHolder)view.getTag();
        }
        GoodsInfo goodsinfo = (GoodsInfo)activity.shopGoods.get(i);
        // Splits on a literal asterisk and reads element 1, so goods needs at least one "*". For
        // example, "a*5" yields "5".
        String as[] = goodsinfo.goods.split("[*]");
        activity.setCardValueText(GameUtils.parseIntSafe(as[1]), viewHolder.descView);
        activity.bindMonthCard(goodsinfo, viewHolder.countView, viewHolder.nameView, viewHolder.button);
        // The tag is reset on every bind, so a recycled button always points at the goods of its
        // current row.
        viewHolder.button.setTag(goodsinfo);
        viewHolder.button.setOnClickListener(clickListener);
        return view;
    }
}
