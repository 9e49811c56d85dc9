/*
 * Binds ranking rows for LianMengPaiHangActivity, reusing a recycled row through the
 * LianMengPaiHangViewHolder stored as its tag. Each call reads activity.rankType to pick what the
 * row shows. Each of the three branches sets the visibility of all nine held views, so a row drawn
 * under one type is fully reset when it is recycled under another. Type 1 and type 3 rows put the
 * LianMengInfo on their visible buttons and attach activity.clickListener to them. Type 1 also
 * writes activity.titleText6 when the user's own group is bound.
 */
package com.zenvinor.sanguo.ui;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zenvinor.sanguo.model.LianMengInfo;

import java.util.List;

/**
 * Ranking list adapter. The row layout depends on activity.rankType (1, 2 or 3); any other value
 * leaves a row's views as inflated or as last bound.
 */
class LianMengPaiHangAdapter extends BaseAdapter {
    /**
     * Supplies rankType, clickListener, titleText6 and the user info that getView reads on every
     * call.
     */
    final LianMengPaiHangActivity activity;
    /**
     * Elements must be LianMengInfo, because getView casts each one, and getCount reports this
     * list's size.
     */
    private List items;

    public LianMengPaiHangAdapter(LianMengPaiHangActivity activity, List items) {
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
        LianMengPaiHangViewHolder lianMengPaiHangViewHolder;
        // The item is fetched before the recycle check, so the same entry is used whether the row
        // is new or reused.
        LianMengInfo paiHangItem = (LianMengInfo) this.items.get(position);
        if (convertView == null) {
            v = LayoutInflater.from(this.activity).inflate(2130903300, null);
            lianMengPaiHangViewHolder = new LianMengPaiHangViewHolder(this.activity);
            lianMengPaiHangViewHolder.rankText = (TextView) v.findViewById(2131101704);
            lianMengPaiHangViewHolder.nameText = (TextView) v.findViewById(2131101706);
            lianMengPaiHangViewHolder.levelText = (TextView) v.findViewById(2131101705);
            lianMengPaiHangViewHolder.contributionText = (TextView) v.findViewById(2131101712);
            lianMengPaiHangViewHolder.statusText = (TextView) v.findViewById(2131101710);
            lianMengPaiHangViewHolder.vipLevelText = (TextView) v.findViewById(2131101711);
            lianMengPaiHangViewHolder.primaryButton = (Button) v.findViewById(2131101707);
            lianMengPaiHangViewHolder.tertiaryButton = (Button) v.findViewById(2131101709);
            lianMengPaiHangViewHolder.secondaryButton = (Button) v.findViewById(2131101708);
            // Storing the holder as the tag lets a later call with this row as convertView skip
            // every findViewById.
            v.setTag(lianMengPaiHangViewHolder);
        } else {
            v = convertView;
            lianMengPaiHangViewHolder = (LianMengPaiHangViewHolder) convertView.getTag();
        }
        // rankType is read on each call, so changing it and redrawing the list rebinds the same
        // holders under the new layout.
        if (this.activity.rankType == 1) {
            lianMengPaiHangViewHolder.statusText.setVisibility(View.GONE);
            lianMengPaiHangViewHolder.vipLevelText.setVisibility(View.GONE);
            lianMengPaiHangViewHolder.rankText.setVisibility(View.VISIBLE);
            lianMengPaiHangViewHolder.levelText.setVisibility(View.VISIBLE);
            lianMengPaiHangViewHolder.nameText.setVisibility(View.VISIBLE);
            lianMengPaiHangViewHolder.contributionText.setVisibility(View.VISIBLE);
            lianMengPaiHangViewHolder.tertiaryButton.setVisibility(View.GONE);
            lianMengPaiHangViewHolder.primaryButton.setVisibility(View.VISIBLE);
            lianMengPaiHangViewHolder.secondaryButton.setVisibility(View.VISIBLE);
            // Here rankText shows groupName, levelText the level, nameText the prestige, and
            // contributionText the 1-based rank, e.g. position 0 shows 1.
            lianMengPaiHangViewHolder.rankText.setText(Html.fromHtml("<font color=\"#9d2933\">门派：</font>" + paiHangItem.groupName));
            lianMengPaiHangViewHolder.levelText.setText(Html.fromHtml("<font color=\"#9d2933\">等级：</font>" + paiHangItem.level));
            lianMengPaiHangViewHolder.nameText.setText(Html.fromHtml("<font color=\"#9d2933\">帮威：</font>" + paiHangItem.prestige));
            lianMengPaiHangViewHolder.contributionText.setText(new StringBuilder(String.valueOf(position + 1)).toString());
            // sendPhy "1" picks one background for secondaryButton; every other value picks the
            // other.
            if (paiHangItem.sendPhy.equals("1")) {
                lianMengPaiHangViewHolder.secondaryButton.setBackgroundResource(2130837596);
            } else {
                lianMengPaiHangViewHolder.secondaryButton.setBackgroundResource(2130837600);
            }
            // titleText6 changes only when the current user's row is bound, so it keeps its
            // previous text until that row is drawn.
            if (this.activity.getSuiApp().getUserInfo().groupName.equals(paiHangItem.groupName)) {
                this.activity.titleText6.setText("第" + (position + 1));
            }
            // Only the two visible buttons are tagged and listened to here; tertiaryButton is
            // hidden in this type.
            lianMengPaiHangViewHolder.primaryButton.setTag(paiHangItem);
            lianMengPaiHangViewHolder.primaryButton.setOnClickListener(this.activity.clickListener);
            lianMengPaiHangViewHolder.secondaryButton.setTag(paiHangItem);
            lianMengPaiHangViewHolder.secondaryButton.setOnClickListener(this.activity.clickListener);
        } else if (this.activity.rankType == 2) {
            lianMengPaiHangViewHolder.contributionText.setVisibility(View.GONE);
            lianMengPaiHangViewHolder.nameText.setVisibility(View.GONE);
            lianMengPaiHangViewHolder.tertiaryButton.setVisibility(View.GONE);
            lianMengPaiHangViewHolder.primaryButton.setVisibility(View.GONE);
            lianMengPaiHangViewHolder.secondaryButton.setVisibility(View.GONE);
            lianMengPaiHangViewHolder.statusText.setVisibility(View.VISIBLE);
            lianMengPaiHangViewHolder.vipLevelText.setVisibility(View.VISIBLE);
            lianMengPaiHangViewHolder.rankText.setVisibility(View.VISIBLE);
            lianMengPaiHangViewHolder.levelText.setVisibility(View.VISIBLE);
            // Alliance rows show name, leader, 1-based rank and member count as
            // members/maxMembers, e.g. 12/30.
            lianMengPaiHangViewHolder.rankText.setText(Html.fromHtml("<font color=\"#9d2933\">联盟：</font>" + paiHangItem.allianceName));
            lianMengPaiHangViewHolder.levelText.setText(Html.fromHtml("<font color=\"#9d2933\">盟主：</font>" + paiHangItem.wang));
            lianMengPaiHangViewHolder.statusText.setText(Html.fromHtml("<font color=\"#9d2933\">排名：</font>" + (position + 1)));
            lianMengPaiHangViewHolder.vipLevelText.setText(Html.fromHtml("<font color=\"#9d2933\">人数：</font>" + paiHangItem.members + "/" + paiHangItem.maxMembers));
        } else if (this.activity.rankType == 3) {
            lianMengPaiHangViewHolder.contributionText.setVisibility(View.GONE);
            lianMengPaiHangViewHolder.statusText.setVisibility(View.GONE);
            lianMengPaiHangViewHolder.vipLevelText.setVisibility(View.GONE);
            lianMengPaiHangViewHolder.primaryButton.setVisibility(View.GONE);
            lianMengPaiHangViewHolder.secondaryButton.setVisibility(View.GONE);
            lianMengPaiHangViewHolder.tertiaryButton.setVisibility(View.VISIBLE);
            lianMengPaiHangViewHolder.nameText.setVisibility(View.VISIBLE);
            lianMengPaiHangViewHolder.rankText.setVisibility(View.VISIBLE);
            lianMengPaiHangViewHolder.levelText.setVisibility(View.GONE);
            // Every type 3 row gets the same fixed nameText, whatever the item.
            lianMengPaiHangViewHolder.nameText.setText("赠送你一点体力");
            // An exception in either setText, such as a null alertTime, is swallowed; rankText may
            // already be set and the row is still returned.
            try {
                lianMengPaiHangViewHolder.rankText.setText(paiHangItem.groupName);
                // split on "T" keeps the text before the first T, e.g. "12T34" gives "12"; with no
                // T the whole string is kept.
                lianMengPaiHangViewHolder.levelText.setText(paiHangItem.alertTime.split("[T]")[0]);
            } catch (Exception e) {
            }
            // Only tertiaryButton carries the item in this type, because primaryButton and
            // secondaryButton are hidden above.
            lianMengPaiHangViewHolder.tertiaryButton.setTag(paiHangItem);
            lianMengPaiHangViewHolder.tertiaryButton.setOnClickListener(this.activity.clickListener);
        }
        return v;
    }
}
