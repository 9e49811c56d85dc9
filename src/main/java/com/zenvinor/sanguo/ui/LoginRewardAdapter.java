/*
 * List adapter for cumulative login rewards, one row per ChatInfo. The row title is built from the
 * item's time field, the button look depends on its channel field, and the container is filled by
 * the activity's showRewardList from its content. Each button carries its ChatInfo as a tag and
 * shares one LoginRewardClickListener, which reads that tag on click.
 */
package com.zenvinor.sanguo.ui;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvinor.sanguo.model.ChatInfo;

import java.util.List;

class LoginRewardAdapter extends BaseAdapter
{
	/**
	 * One listener serves every row; each row's item is found through the button tag set in
	 * getView.
	 */
	private View.OnClickListener clickListener = new LoginRewardClickListener(this);
	final QiYuActivity activity;
    List items;
    /**
     * Text colors of a freshly inflated button, captured again on each inflation, so a recycled
     * button that was turned grey can get them back.
     */
    private ColorStateList defaultButtonColors;

    LoginRewardAdapter(QiYuActivity qiyuactivity, List list)
    {
        activity = qiyuactivity;
        items = list;
    }

    public int getCount()
    {
        return items.size();
    }

    public Object getItem(int i)
    {
        return Integer.valueOf(i);
    }

    public long getItemId(int i)
    {
        return 0L;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        ChatInfo chatinfo = (ChatInfo)items.get(i);
        LoginRewardViewHolder viewHolder;
        if(view == null)
        {
            viewHolder = new LoginRewardViewHolder(this);
            view = View.inflate(activity, 2130903297, null);
            viewHolder.container = (LinearLayout)view.findViewById(2131101689);
            viewHolder.button = (Button)view.findViewById(2131101691);
            defaultButtonColors = viewHolder.button.getTextColors();
            viewHolder.titleView = (TextView)view.findViewById(2131101690);
            view.setTag(viewHolder);
        } else
        {
            viewHolder = (LoginRewardViewHolder)view.getTag();
        }
        viewHolder.titleView.setText((new StringBuilder("\u7D2F\u8BA1\u767B\u5F55")).append(chatinfo.time).append("\u5929").toString());
        // Channel "0" uses the default colors and one background. "1" and any other value, such as
        // "-1", use the other background and a fixed color, and differ only in label.
        if(chatinfo.channel.equals("0"))
        {
            viewHolder.button.setText("\u9886\u53D6");
            viewHolder.button.setBackgroundResource(2130837600);
            viewHolder.button.setTextColor(defaultButtonColors);
        } else
        if(chatinfo.channel.equals("1"))
        {
            viewHolder.button.setText("\u5DF2\u9886\u53D6");
            viewHolder.button.setBackgroundResource(2130837596);
            viewHolder.button.setTextColor(activity.getResources().getColor(2131165266));
        } else
        {
            viewHolder.button.setText("\u9886\u53D6");
            viewHolder.button.setBackgroundResource(2130837596);
            viewHolder.button.setTextColor(activity.getResources().getColor(2131165266));
        }
        activity.showRewardList(chatinfo.content, "\u7D2F\u8BA1\u767B\u9646", viewHolder.container);
        viewHolder.button.setTag(chatinfo);
        viewHolder.button.setOnClickListener(this.clickListener);
        return view;
    }
}
