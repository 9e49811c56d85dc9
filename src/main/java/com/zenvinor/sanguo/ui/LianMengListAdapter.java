/*
 * Feeds the alliance list on the join screen, one row per LianMengInfo, reusing rows through a
 * LianMengItemHolder kept as the view's tag. How a row looks depends on activity.requestType at
 * the moment it is bound. With value 2 the row shows its rank and member count and hides the join
 * button. Any other value shows the member count and a join button that uses the activity's shared
 * clickListener. requestType is read inside getView, so a change to it shows only once rows are
 * bound again.
 */
package com.zenvinor.sanguo.ui;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.LianMengInfo;

import java.util.List;

class LianMengListAdapter extends BaseAdapter {
    /**
     * Raw list, kept by reference; getView casts each element to LianMengInfo.
     */
    private List items;
    final LianMengAddActivity activity;

    public LianMengListAdapter(LianMengAddActivity lianmengaddactivity,
                               List arraylist) {
        activity = lianmengaddactivity;
        items = arraylist;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Always null; the join button reaches its entry through its tag instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        LianMengInfo lianmenginfo;
        LianMengItemHolder lianmengitemholder;
        lianmenginfo = (LianMengInfo) items.get(i);
        // Only new rows look up their child views; reused rows take the holder already stored as
        // their tag.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.lian_meng_info_item, null);
            lianmengitemholder = new LianMengItemHolder(activity);
            lianmengitemholder.titleView = (TextView) view
                    .findViewById(R.id.detailJoinLianMengName);
            lianmengitemholder.leaderView = (TextView) view
                    .findViewById(R.id.detailJoinLianMengLeader);
            lianmengitemholder.labelView = (TextView) view
                    .findViewById(R.id.detailJoinLianMengNumberLabel);
            lianmengitemholder.countView = (TextView) view
                    .findViewById(R.id.detailJoinLianMengNumber);
            lianmengitemholder.rankView = (TextView) view
                    .findViewById(R.id.detailJoinLianMengRank);
            lianmengitemholder.joinButton = (Button) view
                    .findViewById(R.id.buttonJoin1);
            view.setTag(lianmengitemholder);
        } else {
            lianmengitemholder = (LianMengItemHolder) view.getTag();
        }
        // The colored label and the alliance name are passed to Html.fromHtml as one string, so
        // the name is parsed as HTML too.
        lianmengitemholder.titleView.setText(Html
                .fromHtml((new StringBuilder(
                        "<font color=\"#9d2933\">联盟：</font>"))
                        .append(lianmenginfo.allianceName).toString()));
        lianmengitemholder.leaderView.setText(Html
                .fromHtml((new StringBuilder(
                        "<font color=\"#9d2933\">盟主：</font>"))
                        .append(lianmenginfo.wang).toString()));
        // The ranking tab shows the position instead of a join button
        if (activity.requestType != 2) {
            // The count reads members over maxMembers, for example "12/20".
            lianmengitemholder.labelView.setText("人数：");
            lianmengitemholder.countView
                    .setText((new StringBuilder(String
                            .valueOf(lianmenginfo.members))).append("/")
                            .append(lianmenginfo.maxMembers).toString());
            // Visibility is set in both branches, because a reused row may last have been bound in
            // the other mode.
            lianmengitemholder.rankView.setVisibility(View.GONE);
            lianmengitemholder.joinButton.setVisibility(View.VISIBLE);
            // The tag tells LianMengAddClickListener's buttonJoin1 case which alliance to join.
            lianmengitemholder.joinButton.setTag(lianmenginfo);
            // Every row shares the activity's clickListener, which tells rows apart by tag, not by
            // position.
            lianmengitemholder.joinButton.setOnClickListener(activity.clickListener);
        } else {
            lianmengitemholder.labelView.setText("排名：");
            lianmengitemholder.countView.setTextSize(14F);
            lianmengitemholder.countView.setText(Html
                    .fromHtml((new StringBuilder(
                            "<font color=\"#ff0000\">"))
                            .append(i + 1).append("</font>").toString()));
            lianmengitemholder.joinButton.setVisibility(View.GONE);
            lianmengitemholder.rankView.setVisibility(View.VISIBLE);
            lianmengitemholder.rankView.setText(Html
                    .fromHtml((new StringBuilder(
                            "<font color=\"#9d2933\">人数：</font>"))
                            .append(lianmenginfo.members).append("/")
                            .append(lianmenginfo.maxMembers).toString()));
        }
        return view;
    }
}
