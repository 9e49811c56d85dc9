/*
 * Binds alliance task rows for LianMengRenWuActivity, each a MailInfo whose subject is a status
 * code, body the title, and date the reward data. Recycled rows keep their LianMengRenWuViewHolder
 * as tag. The status picks the two button backgrounds. The reward container is filled by
 * activity.fillRewardView or emptied. Both buttons carry the MailInfo as tag; their ids,
 * 2131101715 and 2131101716, are the ones LianMengRenWuClickListener handles by reading that tag
 * back.
 */
package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvinor.sanguo.model.MailInfo;

import java.util.List;

class LianMengRenWuAdapter extends BaseAdapter {
    final LianMengRenWuActivity activity;
    /**
     * Elements must be MailInfo, as getView casts each one.
     */
    private List items;

    public LianMengRenWuAdapter(LianMengRenWuActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        LianMengRenWuViewHolder lianMengRenWuViewHolder;
        MailInfo renwuItem = (MailInfo) this.items.get(position);
        if (convertView == null) {
            v = LayoutInflater.from(this.activity).inflate(2130903301, null);
            lianMengRenWuViewHolder = new LianMengRenWuViewHolder(this.activity);
            lianMengRenWuViewHolder.titleView = (TextView) v.findViewById(2131101713);
            lianMengRenWuViewHolder.rewardContainer = (LinearLayout) v.findViewById(2131101714);
            lianMengRenWuViewHolder.acceptButton = (Button) v.findViewById(2131101715);
            lianMengRenWuViewHolder.rewardButton = (Button) v.findViewById(2131101716);
            v.setTag(lianMengRenWuViewHolder);
        } else {
            v = convertView;
            lianMengRenWuViewHolder = (LianMengRenWuViewHolder) convertView.getTag();
        }
        // Status 0 gives acceptButton 2130837600 and rewardButton 2130837596, 2 reverses that, and
        // 1 and 3 give both 2130837596; any other subject leaves a recycled row's previous
        // backgrounds.
        if (renwuItem.subject.equals("0")) {
            lianMengRenWuViewHolder.acceptButton.setBackgroundResource(2130837600);
            lianMengRenWuViewHolder.rewardButton.setBackgroundResource(2130837596);
        } else if (renwuItem.subject.equals("1")) {
            lianMengRenWuViewHolder.acceptButton.setBackgroundResource(2130837596);
            lianMengRenWuViewHolder.rewardButton.setBackgroundResource(2130837596);
        } else if (renwuItem.subject.equals("2")) {
            lianMengRenWuViewHolder.acceptButton.setBackgroundResource(2130837596);
            lianMengRenWuViewHolder.rewardButton.setBackgroundResource(2130837600);
        } else if (renwuItem.subject.equals("3")) {
            lianMengRenWuViewHolder.acceptButton.setBackgroundResource(2130837596);
            lianMengRenWuViewHolder.rewardButton.setBackgroundResource(2130837596);
        }
        // With a null date, fillRewardView is skipped and the container is emptied.
        if (renwuItem.date != null) {
            this.activity.fillRewardView(renwuItem.date, lianMengRenWuViewHolder.rewardContainer);
        } else {
            // Emptying matters for recycled rows, which would otherwise keep the previous task's
            // reward views.
            lianMengRenWuViewHolder.rewardContainer.removeAllViews();
        }
        lianMengRenWuViewHolder.titleView.setText(renwuItem.body);
        // The tag is reset on every bind, so a recycled button always points at the task now
        // shown.
        lianMengRenWuViewHolder.acceptButton.setTag(renwuItem);
        lianMengRenWuViewHolder.acceptButton.setOnClickListener(this.activity.clickListener);
        lianMengRenWuViewHolder.rewardButton.setTag(renwuItem);
        lianMengRenWuViewHolder.rewardButton.setOnClickListener(this.activity.clickListener);
        return v;
    }
}
