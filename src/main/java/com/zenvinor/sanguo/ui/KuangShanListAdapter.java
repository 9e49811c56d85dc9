/*
 * Feeds KuangShanFirstActivity's list of GroupLink entries, one row each, showing the group name,
 * the level and two buttons. Rows are reused through a KuangShanListHolder stored as the row
 * view's tag. Each bind puts the row's GroupLink on both buttons' tags so
 * KuangShanListClickListener knows which entry was clicked.
 */
package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.GroupLink;

import java.util.List;

class KuangShanListAdapter extends BaseAdapter {
    final KuangShanFirstActivity activity;
    /**
     * Raw list, kept by reference rather than copied; getView casts every element to GroupLink.
     */
    private List items;

    public KuangShanListAdapter(KuangShanFirstActivity kuangshanfirstactivity, List arraylist) {
        activity = kuangshanfirstactivity;
        items = arraylist;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Always returns null, so callers get entries through the buttons' tags, not through
        // getItem.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        GroupLink grouplink;
        KuangShanListHolder kuangshanlistholder;
        grouplink = (GroupLink) items.get(i);
        // Only a newly inflated row looks up its child views; a reused row takes the holder it
        // already carries as its tag.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(
                    R.layout.lian_meng_mianshan_item, null);
            kuangshanlistholder = new KuangShanListHolder(activity);
            kuangshanlistholder.titleView = (TextView) view.findViewById(R.id.iteme_nameLabel);
            kuangshanlistholder.descView = (TextView) view.findViewById(R.id.iteme_lemaLabel);
            kuangshanlistholder.actionButton = (Button) view.findViewById(R.id.buttonGet);
            kuangshanlistholder.detailButton = (Button) view.findViewById(R.id.buttonDetail);
            view.setTag(kuangshanlistholder);
        } else {
            kuangshanlistholder = (KuangShanListHolder) view.getTag();
        }
        kuangshanlistholder.titleView.setText(grouplink.groupName);
        kuangshanlistholder.descView.setText(grouplink.level);
        // A new listener is made on every bind; it keeps only the adapter, because the entry comes
        // from the clicked button's tag.
        KuangShanListClickListener locallianmengclicklistener = new KuangShanListClickListener(this);
        // The tags are set again on every bind, so a reused row points at its current entry, not
        // the one it showed before.
        kuangshanlistholder.actionButton.setTag(grouplink);
        kuangshanlistholder.detailButton.setTag(grouplink);
        kuangshanlistholder.actionButton.setOnClickListener(locallianmengclicklistener);
        kuangshanlistholder.detailButton.setOnClickListener(locallianmengclicklistener);
        return view;
    }
}
